/*
 * Gives typed access to the third common item layout: an icon and a content text view, plus a
 * HomeCommonItemViewModel for a subclass to apply. The constructor only stores the two views.
 * Callers get an instance from inflate or bind, which find
 * R.layout.item_home_style_content_common_datu_3, and pass the model to the abstract setViewModel.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel;

public abstract class ItemHomeStyleContentCommonDatu3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final XTextView tvValueContent;

  /**
   * Written by a subclass setter. getViewModel returns it unchanged, so it is null until a model
   * is set.
   */
  @Bindable
  protected HomeCommonItemViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The views arrive already located by the
   * subclass.
   */
  protected ItemHomeStyleContentCommonDatu3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, XTextView tvValueContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvValueContent = tvValueContent;
  }

  /**
   * Abstract, so the concrete subclass decides how a new model marks it dirty and schedules
   * binding.
   */
  public abstract void setViewModel(@Nullable HomeCommonItemViewModel viewModel);

  @Nullable
  public HomeCommonItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentCommonDatu3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
    // params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeStyleContentCommonDatu3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's component to inflateInternal instead of the default one.
    return ViewDataBinding.<ItemHomeStyleContentCommonDatu3Binding>inflateInternal(inflater, R.layout.item_home_style_content_common_datu_3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentCommonDatu3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so no container supplies layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeStyleContentCommonDatu3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentCommonDatu3Binding>inflateInternal(inflater, R.layout.item_home_style_content_common_datu_3, null, false, component);
  }

  @NonNull
  public static ItemHomeStyleContentCommonDatu3Binding bind(@NonNull View view) {
    // For a view already inflated from this layout. The base result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentCommonDatu3Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemHomeStyleContentCommonDatu3Binding)bind(component, view, R.layout.item_home_style_content_common_datu_3);
  }
}
