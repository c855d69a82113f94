/*
 * Typed access to the home news content layout: it exposes the refresh layout view and holds the
 * HomeNewsViewModel and HomeNewsAdapter that a concrete subclass pushes into that view. Callers
 * get an instance from a static inflate or bind method, each of which hands this layout's resource
 * id to ViewDataBinding, and then call setViewModel and setAdapter. The getters return whatever
 * was last stored, and no rebinding happens on read.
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

import com.telvalix.common.widget.view.XSmartRefreshLayout;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.adapter.HomeNewsAdapter;
import com.telvalix.shrmt.android.ui.home.news.HomeNewsViewModel;

public abstract class FragmentHomeNewsContentBinding extends ViewDataBinding {
  @NonNull
  public final XSmartRefreshLayout xSmartRefreshLayout;

  /**
   * Written only by the subclass setter; it stays null until setViewModel is called.
   */
  @Bindable
  protected HomeNewsViewModel mViewModel;

  @Bindable
  protected HomeNewsAdapter mAdapter;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will watch; the
   * refresh layout arrives already found among the inflated views.
   */
  protected FragmentHomeNewsContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XSmartRefreshLayout xSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.xSmartRefreshLayout = xSmartRefreshLayout;
  }

  public abstract void setViewModel(@Nullable HomeNewsViewModel viewModel);

  @Nullable
  public HomeNewsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable HomeNewsAdapter adapter);

  @Nullable
  public HomeNewsAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentHomeNewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so most callers can use this overload instead of the
    // deprecated one below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeNewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeNewsContentBinding>inflateInternal(inflater, R.layout.fragment_home_news_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeNewsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeNewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a container itself.
    return ViewDataBinding.<FragmentHomeNewsContentBinding>inflateInternal(inflater, R.layout.fragment_home_news_content, null, false, component);
  }

  public static FragmentHomeNewsContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeNewsContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated fragment_home_news_content layout; the cast relies
    // on ViewDataBinding returning the binding registered for that layout id.
    return (FragmentHomeNewsContentBinding)bind(component, view, R.layout.fragment_home_news_content);
  }
}
