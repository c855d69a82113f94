/*
 * Declares the holder for the item_home_style_content_subscribe_2 layout. It exposes a subscribe
 * toggle XOptionalImgView, an icon, a title and a nullable HomeSubscribeItemViewModel. The static
 * factories either inflate that layout fresh or bind to an existing tree, using the default
 * binding component when none is given. Model changes pass through the abstract setViewModel, so
 * the subclass can flag and schedule a rebind.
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
import com.telvalix.common.widget.view.XOptionalImgView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel;

public abstract class ItemHomeStyleContentSubscribe2Binding extends ViewDataBinding {
  /**
   * The subclass drives this view's selected state from the observableSubscribe value of the view
   * model. Its click command comes from onClickSubscription.
   */
  @NonNull
  public final XOptionalImgView ivClickSubscribe;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final XTextView tvValueTitle;

  /**
   * Holds the last model passed to setViewModel, and stays null until one is set.
   */
  @Bindable
  protected HomeSubscribeItemViewModel mViewModel;

  protected ItemHomeStyleContentSubscribe2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, XOptionalImgView ivClickSubscribe, ImageView ivIcon,
      XTextView tvValueTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClickSubscribe = ivClickSubscribe;
    this.ivIcon = ivIcon;
    this.tvValueTitle = tvValueTitle;
  }

  /**
   * Implementations record the new model and request a rebind. Assigning the field alone would
   * leave the views stale.
   */
  public abstract void setViewModel(@Nullable HomeSubscribeItemViewModel viewModel);

  @Nullable
  public HomeSubscribeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentSubscribe2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentSubscribe2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the tree from this layout id. attachToRoot decides whether it is added to root or
    // only takes root's layout parameters.
    return ViewDataBinding.<ItemHomeStyleContentSubscribe2Binding>inflateInternal(inflater, R.layout.item_home_style_content_subscribe_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentSubscribe2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentSubscribe2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree with no parent layout parameters.
    return ViewDataBinding.<ItemHomeStyleContentSubscribe2Binding>inflateInternal(inflater, R.layout.item_home_style_content_subscribe_2, null, false, component);
  }

  public static ItemHomeStyleContentSubscribe2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentSubscribe2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns a binding only for a view tree inflated from this layout, which the cast assumes.
    return (ItemHomeStyleContentSubscribe2Binding)bind(component, view, R.layout.item_home_style_content_subscribe_2);
  }
}
