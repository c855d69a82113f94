/*
 * Typed base for item_mine_style_content_wu_tu with one bindable HomeSubscribeItemViewModel.
 * Callers obtain it through the static inflate or bind overloads, which reach ViewDataBinding with
 * this layout id and the default component when none is passed. They then set the model through
 * the abstract setViewModel.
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
 * Binding for item_mine_style_content_wu_tu. A content of the user's lists.
 */
public abstract class ItemMineStyleContentWuTuBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs; the implementation reads it in executeBindings.
   */
  @Bindable
  protected com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel mViewModel;

  protected ItemMineStyleContentWuTuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation assigns the field, marks dirty bit 0x1, notifies id 23 and requests a
   * rebind, so the views update in a later pass.
   */
  public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel viewModel);

  @Nullable
  public com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMineStyleContentWuTuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentWuTuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineStyleContentWuTuBinding>inflateInternal(inflater, R.layout.item_mine_style_content_wu_tu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineStyleContentWuTuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params until it is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentWuTuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMineStyleContentWuTuBinding>inflateInternal(inflater, R.layout.item_mine_style_content_wu_tu, null, false, component);
  }

  public static ItemMineStyleContentWuTuBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineStyleContentWuTuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMineStyleContentWuTuBinding)bind(component, view, R.layout.item_mine_style_content_wu_tu);
  }
}
