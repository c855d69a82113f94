/*
 * Gives typed access to the views of the video like list item layout and holds the item's video
 * view model for a concrete subclass to bind. Instances come from the inflate overloads, which
 * inflate item_home_style_recyclerview_video_like, or from bind on an existing view. Overloads
 * without a component use DataBindingUtil's default. The view fields are fixed in the constructor,
 * while setViewModel may swap the model at any time.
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
import com.telvalix.shrmt.android.ui.home.video.HomeVideoRecyclerViewItemViewModel;

public abstract class ItemHomeStyleRecyclerviewVideoLikeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final LinearLayout llytClickMore;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it as is, null until one is set.
   */
  @Bindable
  protected HomeVideoRecyclerViewItemViewModel mViewModel;

  /**
   * The local field count goes to the base class and fixes how many observable slots the subclass
   * may register.
   */
  protected ItemHomeStyleRecyclerviewVideoLikeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon1, LinearLayout llytClickMore,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon1 = ivIcon1;
    this.llytClickMore = llytClickMore;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable HomeVideoRecyclerViewItemViewModel viewModel);

  @Nullable
  public HomeVideoRecyclerViewItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleRecyclerviewVideoLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleRecyclerviewVideoLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleRecyclerviewVideoLikeBinding>inflateInternal(inflater, R.layout.item_home_style_recyclerview_video_like, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleRecyclerviewVideoLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleRecyclerviewVideoLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view is returned unattached.
    return ViewDataBinding.<ItemHomeStyleRecyclerviewVideoLikeBinding>inflateInternal(inflater, R.layout.item_home_style_recyclerview_video_like, null, false, component);
  }

  public static ItemHomeStyleRecyclerviewVideoLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleRecyclerviewVideoLikeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of the video like layout, since bind resolves the binding
    // by that layout id.
    return (ItemHomeStyleRecyclerviewVideoLikeBinding)bind(component, view, R.layout.item_home_style_recyclerview_video_like);
  }
}
