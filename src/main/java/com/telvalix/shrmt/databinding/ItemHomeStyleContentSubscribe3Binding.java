/*
 * Declares the holder for the item_home_style_content_subscribe_3 layout. It exposes an icon, an
 * XOptionalImgView subscribe control, a primary XTextView, a secondary TextView and a nullable
 * HomeSubscribeItemViewModel. Callers get one by inflating that layout through the static inflate
 * overloads, or by wrapping an existing tree with bind. The overloads without a component use the
 * default one. Changes to the view model go through the abstract setViewModel, which leaves it to
 * the subclass to record the change and request a rebind.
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
import com.telvalix.common.widget.view.XOptionalImgView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel;

public abstract class ItemHomeStyleContentSubscribe3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final XOptionalImgView tvClickSubscribe;

  @NonNull
  public final XTextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  /**
   * Null until setViewModel runs. getViewModel hands back the stored reference unchanged.
   */
  @Bindable
  protected HomeSubscribeItemViewModel mViewModel;

  protected ItemHomeStyleContentSubscribe3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, XOptionalImgView tvClickSubscribe,
      XTextView tvValue1, TextView tvValue2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvClickSubscribe = tvClickSubscribe;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
  }

  /**
   * Implementations are expected to store the model and flag a rebind, so the four views pick up
   * its values.
   */
  public abstract void setViewModel(@Nullable HomeSubscribeItemViewModel viewModel);

  @Nullable
  public HomeSubscribeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentSubscribe3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree joins root or only borrows its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentSubscribe3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the item_home_style_content_subscribe_3 layout id and returns its binding.
    return ViewDataBinding.<ItemHomeStyleContentSubscribe3Binding>inflateInternal(inflater, R.layout.item_home_style_content_subscribe_3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentSubscribe3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentSubscribe3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the caller must attach the returned tree and supply its layout
    // parameters.
    return ViewDataBinding.<ItemHomeStyleContentSubscribe3Binding>inflateInternal(inflater, R.layout.item_home_style_content_subscribe_3, null, false, component);
  }

  public static ItemHomeStyleContentSubscribe3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentSubscribe3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds for a view tree that came from this layout.
    return (ItemHomeStyleContentSubscribe3Binding)bind(component, view, R.layout.item_home_style_content_subscribe_3);
  }
}
