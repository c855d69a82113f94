/*
 * Declares the typed handle for item_hd_style_content_1, with one bindable HdItemViewModel. The
 * view model is read through getViewModel and written by the subclass's setViewModel, so the
 * subclass can mark the item for rebinding. The inflate and bind overloads all resolve to this
 * layout id, using the default component when none is passed.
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
 * Binding for item_hd_style_content_1. An activity item of the activities page.
 */
public abstract class ItemHdStyleContent1Binding extends ViewDataBinding {
  /**
   * Protected so the subclass can store into it and read it during a pass.
   */
  @Bindable
  protected com.telvalix.shrmt.android.ui.hd.viewmodel.HdItemViewModel mViewModel;

  protected ItemHdStyleContent1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.hd.viewmodel.HdItemViewModel viewModel);

  @Nullable
  public com.telvalix.shrmt.android.ui.hd.viewmodel.HdItemViewModel getViewModel() {
    // Null until setViewModel is called.
    return mViewModel;
  }

  @NonNull
  public static ItemHdStyleContent1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHdStyleContent1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the root is added to root immediately.
    return ViewDataBinding.<ItemHdStyleContent1Binding>inflateInternal(inflater, R.layout.item_hd_style_content_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHdStyleContent1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHdStyleContent1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root.
    return ViewDataBinding.<ItemHdStyleContent1Binding>inflateInternal(inflater, R.layout.item_hd_style_content_1, null, false, component);
  }

  public static ItemHdStyleContent1Binding bind(@NonNull View view) {
    // Binds a view of this layout that is already inflated, rather than making a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHdStyleContent1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHdStyleContent1Binding)bind(component, view, R.layout.item_hd_style_content_1);
  }
}
