/*
 * Gives typed access to the item_mine_style_recyclerview_1 layout: a public RecyclerView reference
 * and one MineRecyclerViewItemViewModel slot. Instances come from the inflate overloads or from
 * bind, and each passes this layout id to ViewDataBinding. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The subclass hands the RecyclerView to the constructor
 * and implements setViewModel.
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

/**
 * Binding for item_mine_style_recyclerview_1. A list of items inside the user's page.
 */
public abstract class ItemMineStyleRecyclerview1Binding extends ViewDataBinding {
  /**
   * Final and set once, from the view the subclass found under R.id.recycler_view; the subclass's
   * executeBindings installs the list adapter on it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Null until setViewModel is called; both getViewModel and the subclass's binding pass read it.
   */
  @Bindable
  protected com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineRecyclerViewItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; the subclass
   * passes 1.
   */
  protected ItemMineStyleRecyclerview1Binding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Left abstract so the subclass can also mark the model dirty and request a rebind; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineRecyclerViewItemViewModel viewModel);

  /**
   * Returns the stored model, or null if none has been set.
   */
  @Nullable
  public com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineRecyclerViewItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default component; root may be null when attachToRoot is false.
   */
  @NonNull
  public static ItemMineStyleRecyclerview1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Sends the component and this layout id to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ItemMineStyleRecyclerview1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineStyleRecyclerview1Binding>inflateInternal(inflater, R.layout.item_mine_style_recyclerview_1, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, using the default component.
   */
  @NonNull
  public static ItemMineStyleRecyclerview1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleRecyclerview1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMineStyleRecyclerview1Binding>inflateInternal(inflater, R.layout.item_mine_style_recyclerview_1, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating a new one.
   */
  public static ItemMineStyleRecyclerview1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base result, so the view must belong to this layout.
   */
  @Deprecated
  public static ItemMineStyleRecyclerview1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMineStyleRecyclerview1Binding)bind(component, view, R.layout.item_mine_style_recyclerview_1);
  }
}
