/*
 * Holds the typed refresh-layout view and the two bindable variables for the home common
 * sub-content layout. It also offers static factories that inflate or bind that layout into a
 * concrete binding. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads, which hand the layout id to ViewDataBinding. The view model and
 * adapter are only read here; their setters are abstract, so a subclass must store the values and
 * schedule the rebind.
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
import com.telvalix.shrmt.android.ui.home.adapter.HomeCommonAdapter;
import com.telvalix.shrmt.android.ui.home.viewmodel.HomeCommonContentViewModel;

public abstract class FragmentHomeCommonSubContentBinding extends ViewDataBinding {
  /**
   * The refresh container from the layout, handed to the constructor by the subclass after it maps
   * the views; being final, it stays the same view for the binding's whole life.
   */
  @NonNull
  public final XSmartRefreshLayout xSmartRefreshLayout;

  /**
   * Written only by the subclass setter; the getter returns whatever was last set, including null.
   */
  @Bindable
  protected HomeCommonContentViewModel mViewModel;

  @Bindable
  protected HomeCommonAdapter mAdapter;

  /**
   * The local field count tells ViewDataBinding how many observable values the subclass may
   * register for change listening.
   */
  protected FragmentHomeCommonSubContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XSmartRefreshLayout xSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.xSmartRefreshLayout = xSmartRefreshLayout;
  }

  public abstract void setViewModel(@Nullable HomeCommonContentViewModel viewModel);

  @Nullable
  public HomeCommonContentViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable HomeCommonAdapter adapter);

  @Nullable
  public HomeCommonAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Inflates against root; with attachToRoot false, root only supplies layout parameters and the
   * caller must add the view itself.
   */
  @NonNull
  public static FragmentHomeCommonSubContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeCommonSubContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeCommonSubContentBinding>inflateInternal(inflater, R.layout.fragment_home_common_sub_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is not attached anywhere and gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static FragmentHomeCommonSubContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeCommonSubContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeCommonSubContentBinding>inflateInternal(inflater, R.layout.fragment_home_common_sub_content, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentHomeCommonSubContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeCommonSubContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the binding found for the view belongs to this layout.
    return (FragmentHomeCommonSubContentBinding)bind(component, view, R.layout.fragment_home_common_sub_content);
  }
}
