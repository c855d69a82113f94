/*
 * Gives typed access to the second common item layout: an icon, a QMUIRadiusImageView field and a
 * time text view, plus a HomeCommonItemViewModel for the subclass to apply. The constructor only
 * stores the three views. Callers get an instance from inflate or bind, which find
 * R.layout.item_home_style_content_common_datu_2, and pass the model to the abstract setViewModel.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel;

public abstract class ItemHomeStyleContentCommonDatu2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as a QMUIRadiusImageView. The subclass finds it by view id rather than by a binding tag.
   */
  @NonNull
  public final QMUIRadiusImageView tvValueReadNum;

  @NonNull
  public final TextView tvValueTime;

  /**
   * Only the subclass setter writes this field. getViewModel returns it unchanged, so it can be
   * null.
   */
  @Bindable
  protected HomeCommonItemViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The views arrive already located by the
   * subclass.
   */
  protected ItemHomeStyleContentCommonDatu2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, QMUIRadiusImageView tvValueReadNum,
      TextView tvValueTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvValueReadNum = tvValueReadNum;
    this.tvValueTime = tvValueTime;
  }

  public abstract void setViewModel(@Nullable HomeCommonItemViewModel viewModel);

  @Nullable
  public HomeCommonItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentCommonDatu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeStyleContentCommonDatu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's component to inflateInternal instead of the default one.
    return ViewDataBinding.<ItemHomeStyleContentCommonDatu2Binding>inflateInternal(inflater, R.layout.item_home_style_content_common_datu_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentCommonDatu2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeStyleContentCommonDatu2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentCommonDatu2Binding>inflateInternal(inflater, R.layout.item_home_style_content_common_datu_2, null, false, component);
  }

  @NonNull
  public static ItemHomeStyleContentCommonDatu2Binding bind(@NonNull View view) {
    // For a view already inflated from this layout. The base result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentCommonDatu2Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemHomeStyleContentCommonDatu2Binding)bind(component, view, R.layout.item_home_style_content_common_datu_2);
  }
}
