/*
 * Declares the typed binding for layout item_mine_style_content_3 with a bindable
 * MineItemViewModel and no view fields. Its static inflate and bind overloads pass that layout id
 * to the ViewDataBinding helpers, substituting the default component when none is supplied.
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
import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineItemViewModel;

public abstract class ItemMineStyleContent3Binding extends ViewDataBinding {
  /**
   * Read back by getViewModel; the subclass's setViewModel writes it and flags a rebind.
   */
  @Bindable
  protected MineItemViewModel mViewModel;

  /**
   * No views are passed, since this layout exposes none as fields.
   */
  protected ItemMineStyleContent3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MineItemViewModel viewModel);

  @Nullable
  public MineItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemMineStyleContent3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContent3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineStyleContent3Binding>inflateInternal(inflater, R.layout.item_mine_style_content_3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineStyleContent3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContent3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent: null root and no attaching.
    return ViewDataBinding.<ItemMineStyleContent3Binding>inflateInternal(inflater, R.layout.item_mine_style_content_3, null, false, component);
  }

  /**
   * Binds an existing view, which must be from item_mine_style_content_3 for the cast to hold.
   */
  public static ItemMineStyleContent3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineStyleContent3Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMineStyleContent3Binding)bind(component, view, R.layout.item_mine_style_content_3);
  }
}
