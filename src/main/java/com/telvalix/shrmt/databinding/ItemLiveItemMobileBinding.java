/*
 * Declares the typed binding for the item_live_item_mobile layout: public handles to the CardView
 * root, the icon ImageView and an XTextView, plus a bindable LiveItemViewModel slot that a
 * subclass fills through setViewModel. Every inflate overload ends in inflateInternal with that
 * layout id, and the overloads without a component use DataBindingUtil's default component. bind
 * attaches to a view already inflated from the same layout instead of inflating a new one.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel;

public abstract class ItemLiveItemMobileBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final XTextView tvValue1;

  /**
   * Kept here so getViewModel works on the base type; only the subclass setter writes it and
   * schedules the rebind.
   */
  @Bindable
  protected LiveItemViewModel mViewModel;

  /**
   * The view references are located by the subclass through mapBindings and handed in here.
   * _localFieldCount is how many observable fields the subclass tracks.
   */
  protected ItemLiveItemMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvRoot, ImageView ivIcon, XTextView tvValue1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvRoot = cvRoot;
    this.ivIcon = ivIcon;
    this.tvValue1 = tvValue1;
  }

  public abstract void setViewModel(@Nullable LiveItemViewModel viewModel);

  @Nullable
  public LiveItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemLiveItemMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveItemMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params to the inflater, but the new view
    // is not added to it.
    return ViewDataBinding.<ItemLiveItemMobileBinding>inflateInternal(inflater, R.layout.item_live_item_mobile, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveItemMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveItemMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root element's layout params from the XML have no parent
    // to resolve against.
    return ViewDataBinding.<ItemLiveItemMobileBinding>inflateInternal(inflater, R.layout.item_live_item_mobile, null, false, component);
  }

  public static ItemLiveItemMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveItemMobileBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses the item_live_item_mobile layout id, so the view passed in must come from
    // that layout.
    return (ItemLiveItemMobileBinding)bind(component, view, R.layout.item_live_item_mobile);
  }
}
