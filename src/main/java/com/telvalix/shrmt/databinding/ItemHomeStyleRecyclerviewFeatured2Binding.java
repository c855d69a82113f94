/*
 * Declares the RecyclerView field and the view model slot for a featured block that shows only a
 * list, and provides inflate and bind to obtain its binding. inflate builds the views from the
 * layout and returns the binding, while bind wraps views that already exist. The forms without a
 * component use DataBindingUtil's default component. The implementing class sets recyclerView once
 * in its constructor and, through setViewModel, lets the HomeFeaturedRecyclerViewItemViewModel
 * fill the list.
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

import com.telvalix.shrmt.R;

/**
 * Binding for item_home_style_recyclerview_featured_2. A list of items inside the featured page.
 */
public abstract class ItemHomeStyleRecyclerviewFeatured2Binding extends ViewDataBinding {
  /**
   * The only view exposed; it is set once in the constructor and never reassigned.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @Bindable
  protected com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedRecyclerViewItemViewModel mViewModel;

  /**
   * The list view arrives already found and cast; _localFieldCount tells the base class how many
   * observables the subclass may watch.
   */
  protected ItemHomeStyleRecyclerviewFeatured2Binding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedRecyclerViewItemViewModel viewModel);

  @Nullable
  public com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedRecyclerViewItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleRecyclerviewFeatured2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleRecyclerviewFeatured2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component lets a DataBindingComponent supply the binding adapters; root and attachToRoot act
    // as in LayoutInflater.inflate.
    return ViewDataBinding.<ItemHomeStyleRecyclerviewFeatured2Binding>inflateInternal(inflater, R.layout.item_home_style_recyclerview_featured_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleRecyclerviewFeatured2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleRecyclerviewFeatured2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the caller must add getRoot() to a view group itself.
    return ViewDataBinding.<ItemHomeStyleRecyclerviewFeatured2Binding>inflateInternal(inflater, R.layout.item_home_style_recyclerview_featured_2, null, false, component);
  }

  public static ItemHomeStyleRecyclerviewFeatured2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleRecyclerviewFeatured2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to build, and the cast holds only for a view inflated from
    // this layout.
    return (ItemHomeStyleRecyclerviewFeatured2Binding)bind(component, view, R.layout.item_home_style_recyclerview_featured_2);
  }
}
