/*
 * Gives typed access to the item_mine_style_content_comment layout and holds the
 * MineCommentItemViewModel it displays. It exposes no view fields, and a subclass implements
 * setViewModel. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or bind with this layout's id and cast the result to this type.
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
import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineCommentItemViewModel;

public abstract class ItemMineStyleContentCommentBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it is null until set.
   */
  @Bindable
  protected MineCommentItemViewModel mViewModel;

  protected ItemMineStyleContentCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No contained binding is registered here, as this class declares no included layout.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MineCommentItemViewModel viewModel);

  @Nullable
  public MineCommentItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMineStyleContentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineStyleContentCommentBinding>inflateInternal(inflater, R.layout.item_mine_style_content_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineStyleContentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ItemMineStyleContentCommentBinding>inflateInternal(inflater, R.layout.item_mine_style_content_comment, null, false, component);
  }

  public static ItemMineStyleContentCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineStyleContentCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the mapper which binding to create for the view, and the result is cast
    // to this type.
    return (ItemMineStyleContentCommentBinding)bind(component, view, R.layout.item_mine_style_content_comment);
  }
}
