/*
 * Abstract data binding for a layout that holds one RecyclerView and a nullable
 * HomeSubscribeRecyclerViewItemViewModel. Every static inflate and bind overload ends in
 * inflateInternal or the base bind, using this layout's id. A concrete subclass supplies
 * setViewModel and the rebinding. The overloads without a component argument pass the default
 * component from DataBindingUtil.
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
 * Binding for item_home_style_recyclerview_subscribe_1. A list of channels inside the subscription page.
 */
public abstract class ItemHomeStyleRecyclerviewSubscribe1Binding extends ViewDataBinding {
  /**
   * The constructor sets this final field, so it stays the same view for the binding's whole life.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The subclass's setViewModel writes this field and getViewModel reads it back. It stays null
   * until a model is set.
   */
  @Bindable
  protected com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeRecyclerViewItemViewModel mViewModel;

  protected ItemHomeStyleRecyclerviewSubscribe1Binding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * The shown implementation stores the model, marks it dirty and requests a rebind rather than
   * updating the views at once.
   */
  public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeRecyclerViewItemViewModel viewModel);

  @Nullable
  public com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeRecyclerViewItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The root supplies layout parameters and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static ItemHomeStyleRecyclerviewSubscribe1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleRecyclerviewSubscribe1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleRecyclerviewSubscribe1Binding>inflateInternal(inflater, R.layout.item_home_style_recyclerview_subscribe_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleRecyclerviewSubscribe1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root and attachToRoot false, the view is inflated without a parent.
   */
  @NonNull
  @Deprecated
  public static ItemHomeStyleRecyclerviewSubscribe1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleRecyclerviewSubscribe1Binding>inflateInternal(inflater, R.layout.item_home_style_recyclerview_subscribe_1, null, false, component);
  }

  public static ItemHomeStyleRecyclerviewSubscribe1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from this same layout.
   */
  @Deprecated
  public static ItemHomeStyleRecyclerviewSubscribe1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeStyleRecyclerviewSubscribe1Binding)bind(component, view, R.layout.item_home_style_recyclerview_subscribe_1);
  }
}
