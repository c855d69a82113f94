/*
 * Declares the binding contract for the fragment_av layout. It exposes public references to an
 * included status-bar binding and a refresh layout, plus adapter and view-model variables whose
 * setters a subclass must implement. The static inflate and bind overloads all resolve to
 * ViewDataBinding helpers keyed by R.layout.fragment_av, and use the default binding component
 * when none is given.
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
import com.telvalix.shrmt.android.ui.av.adapter.AvAdapter;
import com.telvalix.shrmt.android.ui.av.viewmodel.AvViewModel;

public abstract class FragmentAvBinding extends ViewDataBinding {
  @NonNull
  public final IncludeStatusBarBinding includeStatusBar;

  @NonNull
  public final XSmartRefreshLayout xSmartRefreshLayout;

  @Bindable
  protected AvAdapter mAdapter;

  @Bindable
  protected AvViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track.
   */
  protected FragmentAvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeStatusBarBinding includeStatusBar, XSmartRefreshLayout xSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeStatusBar = includeStatusBar;
    // Registers this binding as the container of the included status-bar binding.
    setContainedBinding(this.includeStatusBar);
    this.xSmartRefreshLayout = xSmartRefreshLayout;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind; the getters below only
   * return the stored field.
   */
  public abstract void setAdapter(@Nullable AvAdapter adapter);

  public abstract void setViewModel(@Nullable AvViewModel viewModel);

  @Nullable
  public AvViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public AvAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentAvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root.
    return ViewDataBinding.<FragmentAvBinding>inflateInternal(inflater, R.layout.fragment_av, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so no container layout params are applied to the inflated root.
    return ViewDataBinding.<FragmentAvBinding>inflateInternal(inflater, R.layout.fragment_av, null, false, component);
  }

  @NonNull
  public static FragmentAvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAvBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view using the fragment_av layout id, then
    // casts the result to this type.
    return (FragmentAvBinding)bind(component, view, R.layout.fragment_av);
  }
}
