/*
 * Typed handle for the news shortcut row layout: it exposes the row's RecyclerView and keeps the
 * HomeNewsRecyclerViewItemViewModel it displays. All inflate and bind factories go through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * item_home_style_recyclerview_news_shortcut layout id. The returned subclass implements
 * setViewModel and handles rebinding.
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
 * Binding for item_home_style_recyclerview_news_shortcut. The shortcuts of the news page.
 */
public abstract class ItemHomeStyleRecyclerviewNewsShortcutBinding extends ViewDataBinding {
  /**
   * Assigned once; during binding it receives the HomeNewsAdapter taken from the view model.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Null until setViewModel runs; the subclass reads the adapter and content list from it.
   */
  @Bindable
  protected com.telvalix.shrmt.android.ui.home.news.HomeNewsRecyclerViewItemViewModel mViewModel;

  /**
   * The subclass passes 1 here, the number of observable objects it tracks.
   */
  protected ItemHomeStyleRecyclerviewNewsShortcutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind rather than updating
   * views at once.
   */
  public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.news.HomeNewsRecyclerViewItemViewModel viewModel);

  @Nullable
  public com.telvalix.shrmt.android.ui.home.news.HomeNewsRecyclerViewItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; when attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemHomeStyleRecyclerviewNewsShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleRecyclerviewNewsShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleRecyclerviewNewsShortcutBinding>inflateInternal(inflater, R.layout.item_home_style_recyclerview_news_shortcut, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so the caller is responsible for placing the returned root view.
   */
  @NonNull
  public static ItemHomeStyleRecyclerviewNewsShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleRecyclerviewNewsShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleRecyclerviewNewsShortcutBinding>inflateInternal(inflater, R.layout.item_home_style_recyclerview_news_shortcut, null, false, component);
  }

  /**
   * Creates a binding for a view already inflated from this layout instead of inflating again.
   */
  public static ItemHomeStyleRecyclerviewNewsShortcutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleRecyclerviewNewsShortcutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeStyleRecyclerviewNewsShortcutBinding)bind(component, view, R.layout.item_home_style_recyclerview_news_shortcut);
  }
}
