/*
 * Declares the typed binding for the item_av_style_recyclerview_video_like layout. It exposes the
 * icon, the click-more container and the RecyclerView as fields, and holds the bound
 * AvRecyclerViewItemViewModel. Its static factories either inflate that layout or attach to a view
 * that already exists. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with the same layout id, so the concrete subclass does the wiring. The view model setter is
 * abstract, and that subclass implements it.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.viewmodel.AvRecyclerViewItemViewModel;

public abstract class ItemAvStyleRecyclerviewVideoLikeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final LinearLayout llytClickMore;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass's binding pass reads this value. The subclass's setViewModel writes it and also
   * schedules a rebind, so assigning it directly would leave the views showing stale data.
   */
  @Bindable
  protected AvRecyclerViewItemViewModel mViewModel;

  /**
   * The subclass finds these views in the inflated hierarchy and passes them in. _localFieldCount
   * is the number of observable fields the subclass registers listeners on.
   */
  protected ItemAvStyleRecyclerviewVideoLikeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon1, LinearLayout llytClickMore,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon1 = ivIcon1;
    this.llytClickMore = llytClickMore;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable AvRecyclerViewItemViewModel viewModel);

  @Nullable
  public AvRecyclerViewItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemAvStyleRecyclerviewVideoLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent. When attachToRoot is false, root only
    // supplies layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAvStyleRecyclerviewVideoLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overloads that take an explicit component all reach this call, so the layout id appears
    // in just two places in this class.
    return ViewDataBinding.<ItemAvStyleRecyclerviewVideoLikeBinding>inflateInternal(inflater, R.layout.item_av_style_recyclerview_video_like, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAvStyleRecyclerviewVideoLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAvStyleRecyclerviewVideoLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout params and stays detached
    // until a caller adds it.
    return ViewDataBinding.<ItemAvStyleRecyclerviewVideoLikeBinding>inflateInternal(inflater, R.layout.item_av_style_recyclerview_video_like, null, false, component);
  }

  @NonNull
  public static ItemAvStyleRecyclerviewVideoLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAvStyleRecyclerviewVideoLikeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of this layout, because bind picks the binding
    // class from the layout id.
    return (ItemAvStyleRecyclerviewVideoLikeBinding)bind(component, view, R.layout.item_av_style_recyclerview_video_like);
  }
}
