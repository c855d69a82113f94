/*
 * Gives typed access to the item_bottom_mine_1 layout: a public time TextView and a bindable
 * HomeCommonItemViewModel, the only variable this layout takes. The subclass setter stores the
 * view model, flags it and schedules a rebind. The binding pass reads the release date from the
 * stored model, and the getter returns the stored reference. The static factories forward to the
 * data binding library with this layout id, using the default component unless one is given.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel;

public abstract class ItemBottomMine1Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvValueTime;

  @Bindable
  protected HomeCommonItemViewModel mViewModel;

  protected ItemBottomMine1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvValueTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvValueTime = tvValueTime;
  }

  /**
   * Setting a different model is what refreshes the view, because the binding reads from the model
   * only during a pass that follows this call.
   */
  public abstract void setViewModel(@Nullable HomeCommonItemViewModel viewModel);

  @Nullable
  public HomeCommonItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemBottomMine1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomMine1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBottomMine1Binding>inflateInternal(inflater, R.layout.item_bottom_mine_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBottomMine1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomMine1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBottomMine1Binding>inflateInternal(inflater, R.layout.item_bottom_mine_1, null, false, component);
  }

  @NonNull
  public static ItemBottomMine1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomMine1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_bottom_mine_1 for the cast to hold.
    return (ItemBottomMine1Binding)bind(component, view, R.layout.item_bottom_mine_1);
  }
}
