/*
 * Typed access to the home subscribe content layout: it exposes a refresh layout and stores the
 * HomeSubscribeViewModel and HomeSubscribeAdapter that a concrete subclass is expected to bind to
 * that view. Instances come from the static inflate or bind methods, which all pass
 * fragment_home_subscribe_content to ViewDataBinding. After getting one, callers set the view
 * model and adapter, and the getters only return the stored values.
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
import com.telvalix.shrmt.android.ui.home.adapter.HomeSubscribeAdapter;
import com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeViewModel;

public abstract class FragmentHomeSubscribeContentBinding extends ViewDataBinding {
  /**
   * Found by the subclass in the inflated layout and fixed for the binding's lifetime.
   */
  @NonNull
  public final XSmartRefreshLayout xSmartRefreshLayout;

  /**
   * Assigned by the subclass setter; reading it through getViewModel triggers no rebind.
   */
  @Bindable
  protected HomeSubscribeViewModel mViewModel;

  /**
   * Also set only through the subclass setter, so it is null until setAdapter runs.
   */
  @Bindable
  protected HomeSubscribeAdapter mAdapter;

  /**
   * The local field count lets ViewDataBinding size its observer slots before the subclass
   * registers any.
   */
  protected FragmentHomeSubscribeContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XSmartRefreshLayout xSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.xSmartRefreshLayout = xSmartRefreshLayout;
  }

  public abstract void setViewModel(@Nullable HomeSubscribeViewModel viewModel);

  @Nullable
  public HomeSubscribeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable HomeSubscribeAdapter adapter);

  @Nullable
  public HomeSubscribeAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentHomeSubscribeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and forwards to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeSubscribeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the caller adds the view
    // later.
    return ViewDataBinding.<FragmentHomeSubscribeContentBinding>inflateInternal(inflater, R.layout.fragment_home_subscribe_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeSubscribeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeSubscribeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is detached.
    return ViewDataBinding.<FragmentHomeSubscribeContentBinding>inflateInternal(inflater, R.layout.fragment_home_subscribe_content, null, false, component);
  }

  public static FragmentHomeSubscribeContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeSubscribeContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_home_subscribe_content layout, or the cast fails.
    return (FragmentHomeSubscribeContentBinding)bind(component, view, R.layout.fragment_home_subscribe_content);
  }
}
