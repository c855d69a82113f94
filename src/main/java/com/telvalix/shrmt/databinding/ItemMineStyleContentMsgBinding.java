/*
 * Declares the typed view holder for the item_mine_style_content_msg layout. It exposes no view
 * fields, because its views are held privately by the subclass. It keeps the MineMsgItemViewModel
 * that the subclass's setViewModel assigns. Every inflate and bind overload reaches that same
 * layout resource, filling in the default component when none is passed.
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
import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineMsgItemViewModel;

public abstract class ItemMineStyleContentMsgBinding extends ViewDataBinding {
  @Bindable
  protected MineMsgItemViewModel mViewModel;

  /**
   * Takes only the local field count; the subclass passes 0 because it observes nothing.
   */
  protected ItemMineStyleContentMsgBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the model, sets dirty bit 0x1 and requests a rebind.
   */
  public abstract void setViewModel(@Nullable MineMsgItemViewModel viewModel);

  @Nullable
  public MineMsgItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMineStyleContentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the message layout into root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ItemMineStyleContentMsgBinding>inflateInternal(inflater, R.layout.item_mine_style_content_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineStyleContentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<ItemMineStyleContentMsgBinding>inflateInternal(inflater, R.layout.item_mine_style_content_msg, null, false, component);
  }

  /**
   * Binds a view already inflated from the message layout, using the default component.
   */
  public static ItemMineStyleContentMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineStyleContentMsgBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemMineStyleContentMsgBinding)bind(component, view, R.layout.item_mine_style_content_msg);
  }
}
