/*
 * Gives typed access to the item_mine_style_content_xiaotu layout and holds one view-model slot of
 * type HomeCommonItemViewModel. Callers get an instance from an inflate overload or from bind.
 * Each of these passes this layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * The overloads that take no component supply DataBindingUtil.getDefaultComponent(). Writing the
 * model is left to the subclass through setViewModel, while the getter only reads the stored
 * field.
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
 * Binding for item_mine_style_content_xiaotu. A content of the user's lists.
 */
public abstract class ItemMineStyleContentXiaotuBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs; the subclass's executeBindings reads it on every pass.
   */
  @Bindable
  protected com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel mViewModel;

  protected ItemMineStyleContentXiaotuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the subclass, which also records the change so the next binding pass picks it
   * up; null is accepted.
   */
  public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel viewModel);

  /**
   * Returns the last value given to setViewModel, or null before any call.
   */
  @Nullable
  public com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; root may be null, and attachToRoot decides whether the inflated
   * root is added to it.
   */
  @NonNull
  public static ItemMineStyleContentXiaotuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the given component and this layout id straight to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ItemMineStyleContentXiaotuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineStyleContentXiaotuBinding>inflateInternal(inflater, R.layout.item_mine_style_content_xiaotu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ItemMineStyleContentXiaotuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but with an explicit component; root is null and attachToRoot is
   * false.
   */
  @NonNull
  @Deprecated
  public static ItemMineStyleContentXiaotuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMineStyleContentXiaotuBinding>inflateInternal(inflater, R.layout.item_mine_style_content_xiaotu, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static ItemMineStyleContentXiaotuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of the base bind is cast to this type, so the view must come from this layout.
   */
  @Deprecated
  public static ItemMineStyleContentXiaotuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMineStyleContentXiaotuBinding)bind(component, view, R.layout.item_mine_style_content_xiaotu);
  }
}
