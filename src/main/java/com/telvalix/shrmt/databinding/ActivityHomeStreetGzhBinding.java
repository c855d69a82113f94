/*
 * Gives typed access to the activity_home_street_gzh layout: two included bindings, a recycler
 * view, a nested scroll view and a refresh layout as final fields, plus two bindable variables, a
 * HomeStreetAdapter and a HomeStreetViewModel. Static inflate and bind methods go through
 * ViewDataBinding with R.layout.activity_home_street_gzh, which returns the concrete subclass that
 * fills the fields and implements both setters. Both variables start null and are read back
 * through their getters.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvalix.common.widget.view.XEmptyRecyclerView;
import com.telvalix.common.widget.view.XObservableNestedScrollView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.adapter.HomeStreetAdapter;
import com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel;

public abstract class ActivityHomeStreetGzhBinding extends ViewDataBinding {
  @NonNull
  public final ActivityHomeStreetGzhHeadBinding includeHead;

  @NonNull
  public final ActivityHomeStreetGzhTitleBarBinding includeTitleBar;

  @NonNull
  public final XEmptyRecyclerView xEmptyRecyclerView;

  @NonNull
  public final XObservableNestedScrollView xObservableNestedScrollView;

  @NonNull
  public final SmartRefreshLayout xSmartRefreshLayout;

  /**
   * Written only by the abstract setAdapter; getAdapter returns null until then.
   */
  @Bindable
  protected HomeStreetAdapter mAdapter;

  @Bindable
  protected HomeStreetViewModel mViewModel;

  protected ActivityHomeStreetGzhBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityHomeStreetGzhHeadBinding includeHead, ActivityHomeStreetGzhTitleBarBinding includeTitleBar,
      XEmptyRecyclerView xEmptyRecyclerView, XObservableNestedScrollView xObservableNestedScrollView,
      SmartRefreshLayout xSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeHead = includeHead;
    // Registers the include as contained by this binding, so its rebind requests pass through this
    // binding.
    setContainedBinding(this.includeHead);
    this.includeTitleBar = includeTitleBar;
    setContainedBinding(this.includeTitleBar);
    this.xEmptyRecyclerView = xEmptyRecyclerView;
    this.xObservableNestedScrollView = xObservableNestedScrollView;
    this.xSmartRefreshLayout = xSmartRefreshLayout;
  }

  /**
   * The subclass implements both setters, and its binding pass reads the adapter and view model
   * together, so a pass run while either is still null passes a null item binding or list on to
   * the recycler view.
   */
  public abstract void setAdapter(@Nullable HomeStreetAdapter adapter);

  @Nullable
  public HomeStreetAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable HomeStreetViewModel viewModel);

  @Nullable
  public HomeStreetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHomeStreetGzhBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component and no parent, so the returned root is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeStreetGzhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters, and attachToParent decides whether the root is added to
    // it now.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeStreetGzhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeStreetGzhBinding>inflateInternal(inflater, R.layout.activity_home_street_gzh, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHomeStreetGzhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeStreetGzhBinding>inflateInternal(inflater, R.layout.activity_home_street_gzh, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_home_street_gzh instead of inflating a new one.
   */
  public static ActivityHomeStreetGzhBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeStreetGzhBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeStreetGzhBinding)bind(component, view, R.layout.activity_home_street_gzh);
  }
}
