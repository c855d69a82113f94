/*
 * Typed base for item_mine_style_content_duotu_2, holding one bindable HomeSubscribeItemViewModel.
 * The static inflate overloads inflate this layout, and the bind overloads attach to a view
 * already inflated from it. Both go through ViewDataBinding and use the default component when the
 * caller gives none.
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
 * Binding for item_mine_style_content_duotu_2. A content of the user's lists.
 */
public abstract class ItemMineStyleContentDuotu2Binding extends ViewDataBinding {
  /**
   * Null until set; read back by getViewModel and by executeBindings in the implementation.
   */
  @Bindable
  protected com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel mViewModel;

  protected ItemMineStyleContentDuotu2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the model, ORs dirty bit 0x1 and requests a rebind, notifying
   * observers of id 23 in between.
   */
  public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel viewModel);

  @Nullable
  public com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMineStyleContentDuotu2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; otherwise root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentDuotu2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineStyleContentDuotu2Binding>inflateInternal(inflater, R.layout.item_mine_style_content_duotu_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineStyleContentDuotu2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root has no layout params yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentDuotu2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMineStyleContentDuotu2Binding>inflateInternal(inflater, R.layout.item_mine_style_content_duotu_2, null, false, component);
  }

  public static ItemMineStyleContentDuotu2Binding bind(@NonNull View view) {
    // Binds an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineStyleContentDuotu2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMineStyleContentDuotu2Binding)bind(component, view, R.layout.item_mine_style_content_duotu_2);
  }
}
