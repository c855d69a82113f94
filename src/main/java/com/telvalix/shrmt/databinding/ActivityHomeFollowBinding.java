/*
 * Typed handle for the activity_home_follow layout. It exposes the included title bar under the
 * name includeStatusBar, along with the tab layout and the view pager. It also holds the view
 * model variable the layout reads. The abstract setter leaves storing and rebinding to a concrete
 * subclass, and the getter returns whatever was last stored. Each static inflate or bind call
 * resolves to this layout's resource id, either through inflateInternal or through the data
 * binding bind lookup.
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
import androidx.viewpager.widget.ViewPager;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.follow.HomeFollowViewModel;
import com.telvalix.shrmt.android.ui.home.widget.HomeFollowTabLayout;

public abstract class ActivityHomeFollowBinding extends ViewDataBinding {
  /**
   * Child binding for the included title bar. The constructor links it, so its rebind requests go
   * through this binding.
   */
  @NonNull
  public final IncludeTitleBarBinding includeStatusBar;

  /**
   * Found by resource id when the inflated layout is mapped.
   */
  @NonNull
  public final HomeFollowTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Holds the value stored by setViewModel; it is null until one is set.
   */
  @Bindable
  protected HomeFollowViewModel mViewModel;

  protected ActivityHomeFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBarBinding includeStatusBar, HomeFollowTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeStatusBar = includeStatusBar;
    setContainedBinding(this.includeStatusBar);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable HomeFollowViewModel viewModel);

  @Nullable
  public HomeFollowViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHomeFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root and attachToRoot have the usual LayoutInflater
    // meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeFollowBinding>inflateInternal(inflater, R.layout.activity_home_follow, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds getRoot() to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeFollowBinding>inflateInternal(inflater, R.layout.activity_home_follow, null, false, component);
  }

  public static ActivityHomeFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeFollowBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_home_follow and casts the looked-up binding to this
    // type.
    return (ActivityHomeFollowBinding)bind(component, view, R.layout.activity_home_follow);
  }
}
