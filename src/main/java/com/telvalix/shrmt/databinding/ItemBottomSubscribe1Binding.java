/*
 * Gives typed access to the item_bottom_subscribe_1 layout. It exposes no view fields and has a
 * single bindable HomeSubscribeItemViewModel. The subclass setter stores the model and schedules a
 * rebind. That pass pulls the like state and the like and share commands out of the model. Every
 * inflate and bind overload forwards to the data binding library with this layout id, and the
 * overloads without a component supply the default one.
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
import com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel;

public abstract class ItemBottomSubscribe1Binding extends ViewDataBinding {
  @Bindable
  protected HomeSubscribeItemViewModel mViewModel;

  /**
   * The local field count is handed on unchanged, and the implementation passes 1 for the single
   * observable it watches.
   */
  protected ItemBottomSubscribe1Binding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Setting the model also moves the like-state listener to the new model's observable during the
   * next binding pass.
   */
  public abstract void setViewModel(@Nullable HomeSubscribeItemViewModel viewModel);

  @Nullable
  public HomeSubscribeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemBottomSubscribe1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomSubscribe1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBottomSubscribe1Binding>inflateInternal(inflater, R.layout.item_bottom_subscribe_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBottomSubscribe1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller is responsible for adding the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomSubscribe1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBottomSubscribe1Binding>inflateInternal(inflater, R.layout.item_bottom_subscribe_1, null, false, component);
  }

  @NonNull
  public static ItemBottomSubscribe1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomSubscribe1Binding bind(@NonNull View view, @Nullable Object component) {
    // Requires the root view of item_bottom_subscribe_1, because the result is cast to this
    // binding type.
    return (ItemBottomSubscribe1Binding)bind(component, view, R.layout.item_bottom_subscribe_1);
  }
}
