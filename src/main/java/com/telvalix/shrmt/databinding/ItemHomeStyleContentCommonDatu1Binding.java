/*
 * Gives typed access to the first common item layout: an icon, a content text view and a nested
 * bottom binding, plus a HomeCommonItemViewModel for the subclass to apply. The constructor stores
 * the views and records the nested binding as contained in this one. Callers then get instances
 * from inflate or bind, which find R.layout.item_home_style_content_common_datu_1, and pass the
 * model to the abstract setViewModel.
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

public abstract class ItemHomeStyleContentCommonDatu1Binding extends ViewDataBinding {
  /**
   * Binding for the included bottom layout. The parent forwards invalidation, lifecycle owner and
   * pending checks to it.
   */
  @NonNull
  public final ItemBottomCommon1Binding includeBottom;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final XTextView tvValueContent;

  /**
   * Only the subclass setter writes this field, and it may be null.
   */
  @Bindable
  protected HomeCommonItemViewModel mViewModel;

  protected ItemHomeStyleContentCommonDatu1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemBottomCommon1Binding includeBottom, ImageView ivIcon,
      XTextView tvValueContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBottom = includeBottom;
    // Makes this binding the container of the included one, so the included binding's rebind
    // requests go through this parent.
    setContainedBinding(this.includeBottom);
    this.ivIcon = ivIcon;
    this.tvValueContent = tvValueContent;
  }

  public abstract void setViewModel(@Nullable HomeCommonItemViewModel viewModel);

  @Nullable
  public HomeCommonItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentCommonDatu1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeStyleContentCommonDatu1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's component to inflateInternal instead of the default one.
    return ViewDataBinding.<ItemHomeStyleContentCommonDatu1Binding>inflateInternal(inflater, R.layout.item_home_style_content_common_datu_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentCommonDatu1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeStyleContentCommonDatu1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentCommonDatu1Binding>inflateInternal(inflater, R.layout.item_home_style_content_common_datu_1, null, false, component);
  }

  @NonNull
  public static ItemHomeStyleContentCommonDatu1Binding bind(@NonNull View view) {
    // For a view already inflated from this layout. The base result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentCommonDatu1Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemHomeStyleContentCommonDatu1Binding)bind(component, view, R.layout.item_home_style_content_common_datu_1);
  }
}
