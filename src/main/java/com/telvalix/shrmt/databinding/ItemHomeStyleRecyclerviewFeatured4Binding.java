/*
 * Declares the typed binding for the item_home_style_recyclerview_featured_4 layout, exposing an
 * icon, a click-more container and a RecyclerView, plus a HomeFeaturedRecyclerViewItemViewModel
 * slot. Callers create it through the inflate overloads or attach it to an already inflated view
 * with bind, then hand it a view model through setViewModel. The abstract setter is filled in by
 * ItemHomeStyleRecyclerviewFeatured4BindingImpl, which stores the model in mViewModel and
 * schedules a rebind.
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

public abstract class ItemHomeStyleRecyclerviewFeatured4Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final LinearLayout llytClickMore;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written only by the concrete setViewModel; getViewModel returns it and the binding pass reads
   * it to fill the views.
   */
  @Bindable
  protected HomeFeaturedRecyclerViewItemViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass will register; the view arguments
   * come from the array that mapBindings built for this layout.
   */
  protected ItemHomeStyleRecyclerviewFeatured4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon1, LinearLayout llytClickMore, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon1 = ivIcon1;
    this.llytClickMore = llytClickMore;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable HomeFeaturedRecyclerViewItemViewModel viewModel);

  @Nullable
  public HomeFeaturedRecyclerViewItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleRecyclerviewFeatured4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use the library's default component, so both routes end in
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleRecyclerviewFeatured4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns the binding attached to its
    // root.
    return ViewDataBinding.<ItemHomeStyleRecyclerviewFeatured4Binding>inflateInternal(inflater, R.layout.item_home_style_recyclerview_featured_4, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleRecyclerviewFeatured4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleRecyclerviewFeatured4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent and no
    // parent layout params.
    return ViewDataBinding.<ItemHomeStyleRecyclerviewFeatured4Binding>inflateInternal(inflater, R.layout.item_home_style_recyclerview_featured_4, null, false, component);
  }

  public static ItemHomeStyleRecyclerviewFeatured4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleRecyclerviewFeatured4Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id on the view; the cast assumes the view
    // was inflated from that same layout.
    return (ItemHomeStyleRecyclerviewFeatured4Binding)bind(component, view, R.layout.item_home_style_recyclerview_featured_4);
  }
}
