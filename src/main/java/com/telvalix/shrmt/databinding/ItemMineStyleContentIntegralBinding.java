/*
 * Declares the typed view holder for the item_mine_style_content_integral layout. It holds public
 * final fields for a view named line, a progress bar and three value text views, plus a protected
 * MineItemIntegralViewModel that the subclass's setViewModel assigns. Every inflate and bind
 * overload resolves that same layout resource, either through ViewDataBinding.inflateInternal or
 * through the inherited bind. Each overload supplies the default component when none is passed.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineItemIntegralViewModel;

public abstract class ItemMineStyleContentIntegralBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final XTextView tvValue1;

  @NonNull
  public final XTextView tvValue2;

  @NonNull
  public final XTextView tvValue3;

  /**
   * Written only by the subclass's setViewModel and read back through getViewModel.
   */
  @Bindable
  protected MineItemIntegralViewModel mViewModel;

  /**
   * Stores the views the subclass found; unlike the history and release items, no nested binding
   * is registered here.
   */
  protected ItemMineStyleContentIntegralBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View line, ProgressBar progressBar, XTextView tvValue1,
      XTextView tvValue2, XTextView tvValue3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.progressBar = progressBar;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
  }

  /**
   * The subclass stores the model, sets dirty bit 0x2 and requests a rebind.
   */
  public abstract void setViewModel(@Nullable MineItemIntegralViewModel viewModel);

  @Nullable
  public MineItemIntegralViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMineStyleContentIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths end here with the integral item layout id.
    return ViewDataBinding.<ItemMineStyleContentIntegralBinding>inflateInternal(inflater, R.layout.item_mine_style_content_integral, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineStyleContentIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is not attached and gets no parent layout params.
    return ViewDataBinding.<ItemMineStyleContentIntegralBinding>inflateInternal(inflater, R.layout.item_mine_style_content_integral, null, false, component);
  }

  public static ItemMineStyleContentIntegralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineStyleContentIntegralBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the generic binding to this type, so the view must come from the integral item layout.
    return (ItemMineStyleContentIntegralBinding)bind(component, view, R.layout.item_mine_style_content_integral);
  }
}
