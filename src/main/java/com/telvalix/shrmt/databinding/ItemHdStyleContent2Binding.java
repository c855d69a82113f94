/*
 * Gives callers a typed handle on the item_hd_style_content_2 layout. They get it by inflating the
 * layout through one of the inflate overloads, or by wrapping a view that already holds it through
 * bind. Every path ends in a ViewDataBinding helper that receives
 * R.layout.item_hd_style_content_2. The overloads without a component argument forward to the
 * deprecated ones, passing DataBindingUtil's default component. The view model lives in a
 * protected bindable field that only a subclass's setViewModel assigns, and getViewModel reads it
 * back.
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
 * Binding for item_hd_style_content_2. A shortcut of the activities page.
 */
public abstract class ItemHdStyleContent2Binding extends ViewDataBinding {
  /**
   * Starts as null and holds whatever setViewModel last stored, so getViewModel may return null.
   */
  @Bindable
  protected com.telvalix.shrmt.android.ui.hd.viewmodel.HdItemViewModel mViewModel;

  protected ItemHdStyleContent2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.hd.viewmodel.HdItemViewModel viewModel);

  @Nullable
  public com.telvalix.shrmt.android.ui.hd.viewmodel.HdItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHdStyleContent2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component. With attachToRoot false, LayoutInflater uses root only for
    // layout parameters and does not add the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHdStyleContent2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHdStyleContent2Binding>inflateInternal(inflater, R.layout.item_hd_style_content_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHdStyleContent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHdStyleContent2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the inflated view is neither attached nor given layout parameters from
    // one.
    return ViewDataBinding.<ItemHdStyleContent2Binding>inflateInternal(inflater, R.layout.item_hd_style_content_2, null, false, component);
  }

  public static ItemHdStyleContent2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHdStyleContent2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHdStyleContent2Binding)bind(component, view, R.layout.item_hd_style_content_2);
  }
}
