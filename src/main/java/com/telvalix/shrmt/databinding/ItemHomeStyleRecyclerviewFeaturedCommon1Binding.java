/*
 * Declares the typed binding for the item_home_style_recyclerview_featured_common_1 layout, which
 * exposes a single RecyclerView and a HomeFeaturedRecyclerViewItemViewModel slot. Callers get an
 * instance from the inflate overloads or from bind on an existing view, then supply the model
 * through setViewModel. That setter is abstract here, so the concrete subclass decides how the
 * model reaches the view.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedRecyclerViewItemViewModel;

public abstract class ItemHomeStyleRecyclerviewFeaturedCommon1Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only the subclass's setViewModel writes this; getViewModel simply returns it.
   */
  @Bindable
  protected HomeFeaturedRecyclerViewItemViewModel mViewModel;

  /**
   * The RecyclerView is the one view this binding exposes; _localFieldCount is passed straight to
   * the base class.
   */
  protected ItemHomeStyleRecyclerviewFeaturedCommon1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable HomeFeaturedRecyclerViewItemViewModel viewModel);

  @Nullable
  public HomeFeaturedRecyclerViewItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleRecyclerviewFeaturedCommon1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so the call reaches inflateInternal through the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleRecyclerviewFeaturedCommon1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the common_1 layout and returns the binding attached to its root.
    return ViewDataBinding.<ItemHomeStyleRecyclerviewFeaturedCommon1Binding>inflateInternal(inflater, R.layout.item_home_style_recyclerview_featured_common_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleRecyclerviewFeaturedCommon1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleRecyclerviewFeaturedCommon1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the new root is left detached.
    return ViewDataBinding.<ItemHomeStyleRecyclerviewFeaturedCommon1Binding>inflateInternal(inflater, R.layout.item_home_style_recyclerview_featured_common_1, null, false, component);
  }

  public static ItemHomeStyleRecyclerviewFeaturedCommon1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleRecyclerviewFeaturedCommon1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from the common_1 layout.
    return (ItemHomeStyleRecyclerviewFeaturedCommon1Binding)bind(component, view, R.layout.item_home_style_recyclerview_featured_common_1);
  }
}
