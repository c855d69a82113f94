/*
 * Declares the views and the view-model slot for the large-image subscription item, along with
 * static factories that inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones that take one. Those resolve the
 * item_home_style_content_subscribe_datu layout through inflateInternal or bind, which return the
 * concrete subclass. That subclass supplies setViewModel and fills mViewModel.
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
import com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel;

/**
 * 订阅--大图
 */
public abstract class ItemHomeStyleContentSubscribeDatuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final XTextView tvValue1;

  @NonNull
  public final XTextView tvValue2;

  @NonNull
  public final XTextView tvValueContent;

  @NonNull
  public final View viewLine;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected HomeSubscribeItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The view arguments are
   * stored as given, in the order the subclass unpacks them.
   */
  protected ItemHomeStyleContentSubscribeDatuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon1, ImageView ivIcon2, XTextView tvValue1,
      XTextView tvValue2, XTextView tvValueContent, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValueContent = tvValueContent;
    this.viewLine = viewLine;
  }

  public abstract void setViewModel(@Nullable HomeSubscribeItemViewModel viewModel);

  @Nullable
  public HomeSubscribeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentSubscribeDatuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged; when it is true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentSubscribeDatuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentSubscribeDatuBinding>inflateInternal(inflater, R.layout.item_home_style_content_subscribe_datu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentSubscribeDatuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the layout parameters of the item's root
    // are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentSubscribeDatuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentSubscribeDatuBinding>inflateInternal(inflater, R.layout.item_home_style_content_subscribe_datu, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the cast in the overload below only holds for
   * a view of this layout.
   */
  public static ItemHomeStyleContentSubscribeDatuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentSubscribeDatuBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemHomeStyleContentSubscribeDatuBinding)bind(component, view, R.layout.item_home_style_content_subscribe_datu);
  }
}
