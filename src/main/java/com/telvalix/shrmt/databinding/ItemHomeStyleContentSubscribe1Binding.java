/*
 * Declares the typed holder for the item_home_style_content_subscribe_1 layout. It exposes an icon
 * ImageView, a title XTextView and a nullable HomeSubscribeItemViewModel. inflate builds a new
 * view tree from that layout, and bind attaches to one already inflated; the shorter overloads
 * supply the default binding component. The model changes only through the abstract setViewModel,
 * so the subclass can schedule a rebind.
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

public abstract class ItemHomeStyleContentSubscribe1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final XTextView tvValue;

  /**
   * Protected so that the subclass can store into it. getViewModel returns it unchanged, which is
   * null until a model is set.
   */
  @Bindable
  protected HomeSubscribeItemViewModel mViewModel;

  protected ItemHomeStyleContentSubscribe1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, XTextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvValue = tvValue;
  }

  /**
   * Implementations flag the binding dirty as well as storing the model, so the views update on
   * the next pass.
   */
  public abstract void setViewModel(@Nullable HomeSubscribeItemViewModel viewModel);

  @Nullable
  public HomeSubscribeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentSubscribe1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentSubscribe1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id. Whether the result is attached to root follows attachToRoot.
    return ViewDataBinding.<ItemHomeStyleContentSubscribe1Binding>inflateInternal(inflater, R.layout.item_home_style_content_subscribe_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentSubscribe1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentSubscribe1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned tree and give it layout
    // parameters.
    return ViewDataBinding.<ItemHomeStyleContentSubscribe1Binding>inflateInternal(inflater, R.layout.item_home_style_content_subscribe_1, null, false, component);
  }

  public static ItemHomeStyleContentSubscribe1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentSubscribe1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having come from this same layout.
    return (ItemHomeStyleContentSubscribe1Binding)bind(component, view, R.layout.item_home_style_content_subscribe_1);
  }
}
