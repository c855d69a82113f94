/*
 * Gives typed access to the item_topic_head layout with only the root available. Every inflate
 * overload and bind passes this layout id to ViewDataBinding. The variants without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for item_topic_head. A cell layout: its cell finds and fills the views itself.
 */
public abstract class ItemTopicHeadBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 for the local field count, since nothing is observed.
   */
  protected ItemTopicHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Default component; root may be null if attachToRoot is false.
   */
  @NonNull
  public static ItemTopicHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component and this layout id through to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ItemTopicHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTopicHeadBinding>inflateInternal(inflater, R.layout.item_topic_head, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ItemTopicHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopicHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTopicHeadBinding>inflateInternal(inflater, R.layout.item_topic_head, null, false, component);
  }

  /**
   * Wraps an existing view of this layout rather than inflating.
   */
  public static ItemTopicHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base result is cast, so the view must come from item_topic_head.
   */
  @Deprecated
  public static ItemTopicHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTopicHeadBinding)bind(component, view, R.layout.item_topic_head);
  }
}
