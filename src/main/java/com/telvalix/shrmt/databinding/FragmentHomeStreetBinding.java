/*
 * Typed access to the home street layout: it exposes its refresh layout and keeps a
 * HomeStreetViewModel and a HomeStreetAdapter for a subclass to apply to that view. Instances come
 * from the static inflate or bind methods, which pass fragment_home_street to ViewDataBinding; the
 * caller then sets the view model and adapter, and the getters return the last stored values.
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
import com.telvalix.shrmt.android.ui.home.adapter.HomeStreetAdapter;
import com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel;

public abstract class FragmentHomeStreetBinding extends ViewDataBinding {
  @NonNull
  public final XSmartRefreshLayout xSmartRefreshLayout;

  /**
   * Protected so the subclass setter can assign it; null until setViewModel runs.
   */
  @Bindable
  protected HomeStreetViewModel mViewModel;

  @Bindable
  protected HomeStreetAdapter mAdapter;

  /**
   * The refresh layout is handed in after the subclass has located it in the inflated hierarchy.
   */
  protected FragmentHomeStreetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XSmartRefreshLayout xSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.xSmartRefreshLayout = xSmartRefreshLayout;
  }

  public abstract void setViewModel(@Nullable HomeStreetViewModel viewModel);

  @Nullable
  public HomeStreetViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable HomeStreetAdapter adapter);

  @Nullable
  public HomeStreetAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentHomeStreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component before delegating to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeStreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentHomeStreetBinding>inflateInternal(inflater, R.layout.fragment_home_street, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeStreetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeStreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller is responsible for attaching the returned root.
    return ViewDataBinding.<FragmentHomeStreetBinding>inflateInternal(inflater, R.layout.fragment_home_street, null, false, component);
  }

  public static FragmentHomeStreetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeStreetBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from fragment_home_street; the cast holds only if that
    // layout id maps to this binding type.
    return (FragmentHomeStreetBinding)bind(component, view, R.layout.fragment_home_street);
  }
}
