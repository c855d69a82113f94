/*
 * Abstract data binding for a layout that declares no variables and names no views, so it exposes
 * only the root. Every static inflate and bind overload ends in inflateInternal or the base bind,
 * using this layout's id. The overloads without a component argument pass DataBindingUtil's
 * default component.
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
 * Binding for item_list_content_title. A cell layout: its cell finds and fills the views itself.
 */
public abstract class ItemListContentTitleBinding extends ViewDataBinding {
  /**
   * The local field count is passed straight through; the shown subclass passes 0 because nothing
   * is observed.
   */
  protected ItemListContentTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The root supplies layout parameters and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static ItemListContentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListContentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListContentTitleBinding>inflateInternal(inflater, R.layout.item_list_content_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListContentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null root and attachToRoot false, the view is inflated without a parent.
   */
  @NonNull
  @Deprecated
  public static ItemListContentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemListContentTitleBinding>inflateInternal(inflater, R.layout.item_list_content_title, null, false, component);
  }

  public static ItemListContentTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from this same layout.
   */
  @Deprecated
  public static ItemListContentTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListContentTitleBinding)bind(component, view, R.layout.item_list_content_title);
  }
}
