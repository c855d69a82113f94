/*
 * Gives typed entry points for the item_topic_head_text layout. Each inflate overload hands that
 * layout id, with either the default binding component or a given one, to
 * ViewDataBinding.inflateInternal. Each bind overload turns an already inflated view into its
 * binding. The overloads without a component delegate to the deprecated ones that take it.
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
 * Binding for item_topic_head_text. A cell layout: its cell finds and fills the views itself.
 */
public abstract class ItemTopicHeadTextBinding extends ViewDataBinding {
  /**
   * Passes the component, the root view and the count of observed local fields straight to
   * ViewDataBinding; the subclass supplies the count.
   */
  protected ItemTopicHeadTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTopicHeadTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component is whatever was set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopicHeadTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTopicHeadTextBinding>inflateInternal(inflater, R.layout.item_topic_head_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTopicHeadTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopicHeadTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the root is inflated unattached, so the layout_ attributes on its root
    // element are not applied.
    return ViewDataBinding.<ItemTopicHeadTextBinding>inflateInternal(inflater, R.layout.item_topic_head_text, null, false, component);
  }

  public static ItemTopicHeadTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopicHeadTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_topic_head_text.
    return (ItemTopicHeadTextBinding)bind(component, view, R.layout.item_topic_head_text);
  }
}
