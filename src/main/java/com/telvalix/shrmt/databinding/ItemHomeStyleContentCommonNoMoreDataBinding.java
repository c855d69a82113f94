/*
 * Provides inflate and bind entry points for a layout that has no bound variables. The class only
 * wraps the inflated root and resolves every factory to the
 * item_home_style_content_common_no_more_data resource.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public abstract class ItemHomeStyleContentCommonNoMoreDataBinding extends ViewDataBinding {
  /**
   * No views or model fields are exposed, so the constructor only forwards the local field count.
   */
  protected ItemHomeStyleContentCommonNoMoreDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemHomeStyleContentCommonNoMoreDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentCommonNoMoreDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentCommonNoMoreDataBinding>inflateInternal(inflater, R.layout.item_home_style_content_common_no_more_data, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentCommonNoMoreDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentCommonNoMoreDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and a false attach flag give a detached view tree, which the caller must add
    // to a container.
    return ViewDataBinding.<ItemHomeStyleContentCommonNoMoreDataBinding>inflateInternal(inflater, R.layout.item_home_style_content_common_no_more_data, null, false, component);
  }

  public static ItemHomeStyleContentCommonNoMoreDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentCommonNoMoreDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated. The layout id passed here decides which binding class
    // is produced for it.
    return (ItemHomeStyleContentCommonNoMoreDataBinding)bind(component, view, R.layout.item_home_style_content_common_no_more_data);
  }
}
