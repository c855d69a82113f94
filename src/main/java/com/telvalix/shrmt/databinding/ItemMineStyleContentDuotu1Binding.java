/*
 * Typed base for item_mine_style_content_duotu_1 that carries one bindable HomeCommonItemViewModel
 * rather than the subscribe item model. The inflate and bind overloads create the binding through
 * ViewDataBinding with this layout id, filling in DataBindingUtil.getDefaultComponent() when no
 * component is passed.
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
 * Binding for item_mine_style_content_duotu_1. A content of the user's lists.
 */
public abstract class ItemMineStyleContentDuotu1Binding extends ViewDataBinding {
  /**
   * Stays null until setViewModel is called; executeBindings reads onClickContent from it when it
   * is set.
   */
  @Bindable
  protected com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel mViewModel;

  protected ItemMineStyleContentDuotu1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation assigns the field, marks dirty bit 0x1 and requests a rebind; the views
   * change only when the pending bind runs.
   */
  public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel viewModel);

  @Nullable
  public com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMineStyleContentDuotu1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root supplies only layout params and the view is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentDuotu1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineStyleContentDuotu1Binding>inflateInternal(inflater, R.layout.item_mine_style_content_duotu_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineStyleContentDuotu1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no layout params until it is placed in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentDuotu1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMineStyleContentDuotu1Binding>inflateInternal(inflater, R.layout.item_mine_style_content_duotu_1, null, false, component);
  }

  public static ItemMineStyleContentDuotu1Binding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineStyleContentDuotu1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMineStyleContentDuotu1Binding)bind(component, view, R.layout.item_mine_style_content_duotu_1);
  }
}
