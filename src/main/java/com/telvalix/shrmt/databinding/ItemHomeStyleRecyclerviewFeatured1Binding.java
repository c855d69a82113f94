/*
 * Typed binding for the first featured list item. It exposes an icon, a clickable "more" container
 * and a nested RecyclerView as final fields, and keeps a featured-list view model in a protected
 * slot. The inflate and bind overloads all resolve to item_home_style_recyclerview_featured_1
 * through the data-binding library, adding the default component when none is passed. The view
 * fields are fixed at construction, while the model changes only through the abstract
 * setViewModel.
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
import com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedRecyclerViewItemViewModel;

public abstract class ItemHomeStyleRecyclerviewFeatured1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final LinearLayout llytClickMore;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected HomeFeaturedRecyclerViewItemViewModel mViewModel;

  protected ItemHomeStyleRecyclerviewFeatured1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon1, LinearLayout llytClickMore,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon1 = ivIcon1;
    this.llytClickMore = llytClickMore;
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations store the model; null is accepted.
   */
  public abstract void setViewModel(@Nullable HomeFeaturedRecyclerViewItemViewModel viewModel);

  @Nullable
  public HomeFeaturedRecyclerViewItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleRecyclerviewFeatured1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleRecyclerviewFeatured1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return ViewDataBinding.<ItemHomeStyleRecyclerviewFeatured1Binding>inflateInternal(inflater, R.layout.item_home_style_recyclerview_featured_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleRecyclerviewFeatured1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleRecyclerviewFeatured1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters are applied.
    return ViewDataBinding.<ItemHomeStyleRecyclerviewFeatured1Binding>inflateInternal(inflater, R.layout.item_home_style_recyclerview_featured_1, null, false, component);
  }

  public static ItemHomeStyleRecyclerviewFeatured1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleRecyclerviewFeatured1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from item_home_style_recyclerview_featured_1, as the result
    // is cast to this type.
    return (ItemHomeStyleRecyclerviewFeatured1Binding)bind(component, view, R.layout.item_home_style_recyclerview_featured_1);
  }
}
