/*
 * Exposes typed access to the item_mine_style_content_datu_2 layout. Its views are two icons, two
 * value text views, comment and share QMUIAlphaTextViews, a content XTextView, an
 * XStateSwitchTextView and a plain View named viewLine. It carries a HomeSubscribeItemViewModel
 * for a subclass to set through setViewModel. Callers create it through the static inflate and
 * bind overloads, which all end in ViewDataBinding.inflateInternal or bind with this layout id and
 * cast the result to this type.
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

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel;
import com.telvalix.shrmt.android.ui.widget.XStateSwitchTextView;

public abstract class ItemMineStyleContentDatu2Binding extends ViewDataBinding {
  /**
   * All nine view fields are final and assigned once by the constructor, in parameter order.
   */
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final XTextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final QMUIAlphaTextView tvValueComment;

  @NonNull
  public final XTextView tvValueContent;

  @NonNull
  public final XStateSwitchTextView tvValueLike;

  @NonNull
  public final QMUIAlphaTextView tvValueShare;

  @NonNull
  public final View viewLine;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel; it is null
   * until set.
   */
  @Bindable
  protected HomeSubscribeItemViewModel mViewModel;

  protected ItemMineStyleContentDatu2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon1, ImageView ivIcon2, XTextView tvValue1,
      TextView tvValue2, QMUIAlphaTextView tvValueComment, XTextView tvValueContent,
      XStateSwitchTextView tvValueLike, QMUIAlphaTextView tvValueShare, View viewLine) {
    // The local field count is handed to ViewDataBinding as the subclass supplies it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValueComment = tvValueComment;
    this.tvValueContent = tvValueContent;
    this.tvValueLike = tvValueLike;
    this.tvValueShare = tvValueShare;
    this.viewLine = viewLine;
  }

  public abstract void setViewModel(@Nullable HomeSubscribeItemViewModel viewModel);

  @Nullable
  public HomeSubscribeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMineStyleContentDatu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentDatu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, inflation adds the view to that root.
    return ViewDataBinding.<ItemMineStyleContentDatu2Binding>inflateInternal(inflater, R.layout.item_mine_style_content_datu_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineStyleContentDatu2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentDatu2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<ItemMineStyleContentDatu2Binding>inflateInternal(inflater, R.layout.item_mine_style_content_datu_2, null, false, component);
  }

  public static ItemMineStyleContentDatu2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineStyleContentDatu2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Selects the binding for the view by this layout id, then casts it to this type.
    return (ItemMineStyleContentDatu2Binding)bind(component, view, R.layout.item_mine_style_content_datu_2);
  }
}
