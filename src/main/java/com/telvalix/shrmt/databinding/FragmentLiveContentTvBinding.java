/*
 * Declares the binding for the fragment_live_content_tv layout. It keeps that layout's
 * XSmartRefreshLayout, the bindable view model and TV adapter, and static inflate and bind
 * factories. Subclasses implement the setters, and both getters return null until a setter has
 * run.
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
import com.telvalix.shrmt.android.ui.live.adapter.LiveContentTvAdapter;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel;

public abstract class FragmentLiveContentTvBinding extends ViewDataBinding {
  @NonNull
  public final XSmartRefreshLayout xSmartRefreshLayout;

  @Bindable
  protected LiveViewModel mViewModel;

  @Bindable
  protected LiveContentTvAdapter mAdapter;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the refresh
   * layout comes already resolved from the inflated views.
   */
  protected FragmentLiveContentTvBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XSmartRefreshLayout xSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.xSmartRefreshLayout = xSmartRefreshLayout;
  }

  public abstract void setViewModel(@Nullable LiveViewModel viewModel);

  @Nullable
  public LiveViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable LiveContentTvAdapter adapter);

  @Nullable
  public LiveContentTvAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentLiveContentTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveContentTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_live_content_tv and returns its binding as this type.
    return ViewDataBinding.<FragmentLiveContentTvBinding>inflateInternal(inflater, R.layout.fragment_live_content_tv, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveContentTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveContentTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveContentTvBinding>inflateInternal(inflater, R.layout.fragment_live_content_tv, null, false, component);
  }

  @NonNull
  public static FragmentLiveContentTvBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveContentTvBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the library finds or creates for view and the
    // fragment_live_content_tv layout id.
    return (FragmentLiveContentTvBinding)bind(component, view, R.layout.fragment_live_content_tv);
  }
}
