/*
 * Declares the typed binding for layout item_mine_style_content_2, exposing its divider view and a
 * bindable MineItemViewModel. Every inflate and bind overload ends in the ViewDataBinding helpers
 * with that layout id, passing the default component when none is given.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineItemViewModel;

public abstract class ItemMineStyleContent2Binding extends ViewDataBinding {
  /**
   * viewLine is the only view exposed as a field; the subclass obtains it by its id.
   */
  @NonNull
  public final View viewLine;

  /**
   * Holds the view model last set; setViewModel is left to the subclass so it can also mark and
   * schedule a rebind.
   */
  @Bindable
  protected MineItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches.
   */
  protected ItemMineStyleContent2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewLine = viewLine;
  }

  public abstract void setViewModel(@Nullable MineItemViewModel viewModel);

  @Nullable
  public MineItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root or only uses root for layout
   * parameters.
   */
  @NonNull
  public static ItemMineStyleContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineStyleContent2Binding>inflateInternal(inflater, R.layout.item_mine_style_content_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineStyleContent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, inflates with a null root and no attaching.
    return ViewDataBinding.<ItemMineStyleContent2Binding>inflateInternal(inflater, R.layout.item_mine_style_content_2, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout; the cast assumes the view came from
   * item_mine_style_content_2.
   */
  public static ItemMineStyleContent2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineStyleContent2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMineStyleContent2Binding)bind(component, view, R.layout.item_mine_style_content_2);
  }
}
