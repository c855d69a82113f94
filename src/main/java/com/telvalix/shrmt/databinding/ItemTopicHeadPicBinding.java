/*
 * Gives typed access to the item_topic_head_pic layout and exposes nothing beyond the root. All
 * inflate overloads and bind pass this layout id to ViewDataBinding. Those without a component
 * supply DataBindingUtil.getDefaultComponent().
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
 * Binding for item_topic_head_pic. A cell layout: its cell finds and fills the views itself.
 */
public abstract class ItemTopicHeadPicBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 as the local field count, since no observable is registered.
   */
  protected ItemTopicHeadPicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component; root may be null when attachToRoot is false.
   */
  @NonNull
  public static ItemTopicHeadPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Sends the component and this layout id to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ItemTopicHeadPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTopicHeadPicBinding>inflateInternal(inflater, R.layout.item_topic_head_pic, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static ItemTopicHeadPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopicHeadPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTopicHeadPicBinding>inflateInternal(inflater, R.layout.item_topic_head_pic, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static ItemTopicHeadPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base result, so the view must come from item_topic_head_pic.
   */
  @Deprecated
  public static ItemTopicHeadPicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTopicHeadPicBinding)bind(component, view, R.layout.item_topic_head_pic);
  }
}
