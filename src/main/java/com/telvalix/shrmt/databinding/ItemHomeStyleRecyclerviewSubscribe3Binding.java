/*
 * Gives typed access to the views of the subscribe-style home list item layout and holds the
 * item's view model, which a concrete subclass binds onto those views. Callers get an instance
 * from one of the inflate overloads, which inflate the layout resource, or from bind on a view
 * that is already inflated. Every overload that takes no component uses DataBindingUtil's default
 * component. The view fields are fixed in the constructor, while setViewModel can replace the
 * model at any time.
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
import com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeRecyclerViewItemViewModel;

public abstract class ItemHomeStyleRecyclerviewSubscribe3Binding extends ViewDataBinding {
  /**
   * Public final view references are set once by the constructor from the views found in the
   * inflated layout and never change afterwards.
   */
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final LinearLayout llytClickMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View viewLine;

  /**
   * Marked bindable so observers can be told when the model changes; the subclass writes it in
   * setViewModel and getViewModel returns it as is, null until one is set.
   */
  @Bindable
  protected HomeSubscribeRecyclerViewItemViewModel mViewModel;

  /**
   * The local field count is passed to the base class and fixes how many observable slots the
   * subclass may register.
   */
  protected ItemHomeStyleRecyclerviewSubscribe3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon1, LinearLayout llytClickMore,
      RecyclerView recyclerView, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon1 = ivIcon1;
    this.llytClickMore = llytClickMore;
    this.recyclerView = recyclerView;
    this.viewLine = viewLine;
  }

  public abstract void setViewModel(@Nullable HomeSubscribeRecyclerViewItemViewModel viewModel);

  @Nullable
  public HomeSubscribeRecyclerViewItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleRecyclerviewSubscribe3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleRecyclerviewSubscribe3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleRecyclerviewSubscribe3Binding>inflateInternal(inflater, R.layout.item_home_style_recyclerview_subscribe_3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleRecyclerviewSubscribe3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleRecyclerviewSubscribe3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ItemHomeStyleRecyclerviewSubscribe3Binding>inflateInternal(inflater, R.layout.item_home_style_recyclerview_subscribe_3, null, false, component);
  }

  public static ItemHomeStyleRecyclerviewSubscribe3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleRecyclerviewSubscribe3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // bind resolves the binding by this layout id, so the cast assumes view is the root of
    // item_home_style_recyclerview_subscribe_3.
    return (ItemHomeStyleRecyclerviewSubscribe3Binding)bind(component, view, R.layout.item_home_style_recyclerview_subscribe_3);
  }
}
