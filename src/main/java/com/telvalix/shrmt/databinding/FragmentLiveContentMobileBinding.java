/*
 * Declares the binding for the fragment_live_content_mobile layout. It exposes one refresh layout
 * view and two bindable variables, a LiveContentMobileAdapter and a LiveViewModel. Both setters
 * are abstract, so a subclass decides how a new value reaches the views, while the getters return
 * the stored fields. The static factories inflate this layout or bind an existing view, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent().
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
import com.telvalix.shrmt.android.ui.live.adapter.LiveContentMobileAdapter;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel;

public abstract class FragmentLiveContentMobileBinding extends ViewDataBinding {
  @NonNull
  public final XSmartRefreshLayout xSmartRefreshLayout;

  @Bindable
  protected LiveContentMobileAdapter mAdapter;

  @Bindable
  protected LiveViewModel mViewModel;

  protected FragmentLiveContentMobileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XSmartRefreshLayout xSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.xSmartRefreshLayout = xSmartRefreshLayout;
  }

  public abstract void setAdapter(@Nullable LiveContentMobileAdapter adapter);

  /**
   * Returns mAdapter as it stands; it stays null unless an implementation of setAdapter assigns
   * it.
   */
  @Nullable
  public LiveContentMobileAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable LiveViewModel viewModel);

  @Nullable
  public LiveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLiveContentMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths inflate
    // fragment_live_content_mobile.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveContentMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveContentMobileBinding>inflateInternal(inflater, R.layout.fragment_live_content_mobile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveContentMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveContentMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and detached, so the caller must add the root view.
    return ViewDataBinding.<FragmentLiveContentMobileBinding>inflateInternal(inflater, R.layout.fragment_live_content_mobile, null, false, component);
  }

  public static FragmentLiveContentMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveContentMobileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind finds or creates for this layout.
    return (FragmentLiveContentMobileBinding)bind(component, view, R.layout.fragment_live_content_mobile);
  }
}
