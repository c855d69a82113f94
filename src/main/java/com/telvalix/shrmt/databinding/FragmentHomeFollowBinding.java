/*
 * Holds the typed refresh-layout view and the two bindable variables for the home follow layout.
 * It also supplies static factories to inflate or bind that layout. Factories without a component
 * use DataBindingUtil's default component and delegate to the deprecated overloads, which give the
 * layout id to ViewDataBinding. The view model and adapter are only read here; the abstract
 * setters must store them and trigger the rebind in a subclass.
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
import com.telvalix.shrmt.android.ui.home.adapter.HomeFollowAdapter;
import com.telvalix.shrmt.android.ui.home.follow.HomeFollowViewModel;

public abstract class FragmentHomeFollowBinding extends ViewDataBinding {
  /**
   * The refresh container, passed in by the subclass after it maps the views; final, so it stays
   * the same view for the binding's lifetime.
   */
  @NonNull
  public final XSmartRefreshLayout xSmartRefreshLayout;

  /**
   * Filled only by the subclass setter; the getter may return null.
   */
  @Bindable
  protected HomeFollowViewModel mViewModel;

  @Bindable
  protected HomeFollowAdapter mAdapter;

  /**
   * The local field count fixes how many observable values the subclass can register for change
   * callbacks.
   */
  protected FragmentHomeFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XSmartRefreshLayout xSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.xSmartRefreshLayout = xSmartRefreshLayout;
  }

  public abstract void setViewModel(@Nullable HomeFollowViewModel viewModel);

  @Nullable
  public HomeFollowViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable HomeFollowAdapter adapter);

  @Nullable
  public HomeFollowAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * With attachToRoot false, root provides only layout parameters, and the caller attaches the
   * view itself.
   */
  @NonNull
  public static FragmentHomeFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeFollowBinding>inflateInternal(inflater, R.layout.fragment_home_follow, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the root view gets no parent layout parameters and stays unattached.
   */
  @NonNull
  public static FragmentHomeFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeFollowBinding>inflateInternal(inflater, R.layout.fragment_home_follow, null, false, component);
  }

  /**
   * Uses an existing view from this layout instead of inflating one.
   */
  @NonNull
  public static FragmentHomeFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the binding found for the view to come from this layout.
    return (FragmentHomeFollowBinding)bind(component, view, R.layout.fragment_home_follow);
  }
}
