/*
 * Typed access to the home sub-channel layout, exposing its root LinearLayout, a
 * HomeSubChannelTabLayout, a ViewPager and an XLoadingLayout as final fields, plus a stored
 * HomeMineChannelViewModel. The static inflate and bind methods pass fragment_home_sub_channel to
 * ViewDataBinding, and a subclass supplies the four views in its constructor. No view is bound to
 * data here; the view fields are for callers to use directly.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telvalix.common.widget.view.XLoadingLayout;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.channel.HomeMineChannelViewModel;
import com.telvalix.shrmt.android.ui.home.widget.HomeSubChannelTabLayout;

public abstract class FragmentHomeSubChannelBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, so callers may keep the reference for the
   * binding's lifetime.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HomeSubChannelTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final XLoadingLayout xLoadingLayout;

  /**
   * Holds the value passed to setViewModel; whether anything reacts to it depends on the subclass
   * setter.
   */
  @Bindable
  protected HomeMineChannelViewModel mViewModel;

  /**
   * All four views must already be found in the inflated hierarchy; the subclass passes them in
   * the order root, tab layout, pager, loading layout.
   */
  protected FragmentHomeSubChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootView, HomeSubChannelTabLayout tabLayout, ViewPager viewPager,
      XLoadingLayout xLoadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.xLoadingLayout = xLoadingLayout;
  }

  public abstract void setViewModel(@Nullable HomeMineChannelViewModel viewModel);

  @Nullable
  public HomeMineChannelViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeSubChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, which is the usual path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeSubChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or only measured against
    // it.
    return ViewDataBinding.<FragmentHomeSubChannelBinding>inflateInternal(inflater, R.layout.fragment_home_sub_channel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeSubChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeSubChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached anywhere.
    return ViewDataBinding.<FragmentHomeSubChannelBinding>inflateInternal(inflater, R.layout.fragment_home_sub_channel, null, false, component);
  }

  public static FragmentHomeSubChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeSubChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_home_sub_channel for the cast to succeed.
    return (FragmentHomeSubChannelBinding)bind(component, view, R.layout.fragment_home_sub_channel);
  }
}
