/*
 * Defines the abstract binding for the item_home_style_content_subscribe_hint layout. It exposes
 * no view fields, only a nullable HomeSubscribeItemViewModel slot. Callers get an instance from
 * inflate, which builds a new view tree from the layout, or from bind, which wraps a view already
 * inflated from that layout. The concrete subclass supplies setViewModel.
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
import com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel;

public abstract class ItemHomeStyleContentSubscribeHintBinding extends ViewDataBinding {
  /**
   * Holds the last view model given to the subclass's setViewModel. getViewModel returns it
   * unchanged, and it is null until one is set.
   */
  @Bindable
  protected HomeSubscribeItemViewModel mViewModel;

  protected ItemHomeStyleContentSubscribeHintBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable HomeSubscribeItemViewModel viewModel);

  @Nullable
  public HomeSubscribeItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component, so this is the overload to call when no custom component
   * is configured.
   */
  @NonNull
  public static ItemHomeStyleContentSubscribeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentSubscribeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout parameters. The inflated view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemHomeStyleContentSubscribeHintBinding>inflateInternal(inflater, R.layout.item_home_style_content_subscribe_hint, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentSubscribeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentSubscribeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<ItemHomeStyleContentSubscribeHintBinding>inflateInternal(inflater, R.layout.item_home_style_content_subscribe_hint, null, false, component);
  }

  public static ItemHomeStyleContentSubscribeHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentSubscribeHintBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed with the view, so the view must have been inflated from
    // item_home_style_content_subscribe_hint for the cast to hold.
    return (ItemHomeStyleContentSubscribeHintBinding)bind(component, view, R.layout.item_home_style_content_subscribe_hint);
  }
}
