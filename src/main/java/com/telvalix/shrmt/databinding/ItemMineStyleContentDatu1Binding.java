/*
 * Exposes typed access to the item_mine_style_content_datu_1 layout: an icon image, a content
 * XTextView and two text views, tvValueTime and tvValueReadNum. It holds a HomeCommonItemViewModel
 * for a subclass to set. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind using this layout id and cast the result to this type.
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

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel;

public abstract class ItemMineStyleContentDatu1Binding extends ViewDataBinding {
  /**
   * The four view fields are final and assigned once in the constructor from the mapped views.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final XTextView tvValueContent;

  @NonNull
  public final TextView tvValueReadNum;

  @NonNull
  public final TextView tvValueTime;

  /**
   * Stored by the subclass's setViewModel and returned unchanged by getViewModel; it is null until
   * set.
   */
  @Bindable
  protected HomeCommonItemViewModel mViewModel;

  protected ItemMineStyleContentDatu1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, XTextView tvValueContent, TextView tvValueReadNum,
      TextView tvValueTime) {
    // The local field count is passed through to ViewDataBinding exactly as the subclass supplies
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvValueContent = tvValueContent;
    this.tvValueReadNum = tvValueReadNum;
    this.tvValueTime = tvValueTime;
  }

  public abstract void setViewModel(@Nullable HomeCommonItemViewModel viewModel);

  @Nullable
  public HomeCommonItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMineStyleContentDatu1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentDatu1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineStyleContentDatu1Binding>inflateInternal(inflater, R.layout.item_mine_style_content_datu_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineStyleContentDatu1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentDatu1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root view.
    return ViewDataBinding.<ItemMineStyleContentDatu1Binding>inflateInternal(inflater, R.layout.item_mine_style_content_datu_1, null, false, component);
  }

  public static ItemMineStyleContentDatu1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineStyleContentDatu1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses this layout id to pick the binding for the given view, then casts it.
    return (ItemMineStyleContentDatu1Binding)bind(component, view, R.layout.item_mine_style_content_datu_1);
  }
}
