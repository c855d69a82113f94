/*
 * Gives typed access to the topic child content layout, which exposes only its ImageView and
 * declares no view model. Static factories either inflate R.layout.item_topic_child_content or
 * attach to an existing view tree. Component-less overloads forward to the deprecated ones with
 * DataBindingUtil's default component. Whatever the image view shows has to be set by callers
 * through ivPic, since nothing here binds a value to it.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public abstract class ItemTopicChildContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  protected ItemTopicChildContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
  }

  @NonNull
  public static ItemTopicChildContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopicChildContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemTopicChildContentBinding>inflateInternal(inflater, R.layout.item_topic_child_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTopicChildContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopicChildContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is detached and has no parent layout parameters.
    return ViewDataBinding.<ItemTopicChildContentBinding>inflateInternal(inflater, R.layout.item_topic_child_content, null, false, component);
  }

  public static ItemTopicChildContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopicChildContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated tree under the item_topic_child_content layout id and casts the
    // result to this type.
    return (ItemTopicChildContentBinding)bind(component, view, R.layout.item_topic_child_content);
  }
}
