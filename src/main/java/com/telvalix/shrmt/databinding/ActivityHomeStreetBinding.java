/*
 * Gives typed access to the activity_home_street layout: nine view and included-binding fields
 * that the constructor fills once, one bindable HomeStreetViewModel, and static inflate and bind
 * entry points. Each entry point goes through ViewDataBinding with R.layout.activity_home_street
 * and returns the concrete subclass, which fills the fields and supplies setViewModel. Callers
 * inflate or bind first and then set the view model, which the subclass then hands on to both
 * included bindings.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telvalix.common.widget.view.XLoadingLayout;
import com.telvalix.common.widget.view.XObservableAppBarLayout;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel;
import com.telvalix.shrmt.android.ui.home.widget.HomeStreetTabLayout;

public abstract class ActivityHomeStreetBinding extends ViewDataBinding {
  @NonNull
  public final XObservableAppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed as ActivityHomeStreetTitleBarBinding, while includeTitleBar below is typed as
   * ActivityHomeStreetHeadBinding; go by the types when reaching into either one.
   */
  @NonNull
  public final ActivityHomeStreetTitleBarBinding includeStatusBar;

  @NonNull
  public final ActivityHomeStreetHeadBinding includeTitleBar;

  @NonNull
  public final HomeStreetTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final XLoadingLayout xLoadingLayout;

  /**
   * Written only through the abstract setViewModel and null until that runs, so getViewModel
   * returns null before it.
   */
  @Bindable
  protected HomeStreetViewModel mViewModel;

  protected ActivityHomeStreetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XObservableAppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout,
      CoordinatorLayout coordinatorLayout, ActivityHomeStreetTitleBarBinding includeStatusBar,
      ActivityHomeStreetHeadBinding includeTitleBar, HomeStreetTabLayout tabLayout, Toolbar toolbar,
      ViewPager viewPager, XLoadingLayout xLoadingLayout) {
    // The local field count sizes the observer slots the base class keeps, so the subclass's
    // onFieldChange ids must stay below it.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.includeStatusBar = includeStatusBar;
    // Marks the included binding as contained by this one, so its rebind requests pass through
    // this binding instead of being scheduled on their own.
    setContainedBinding(this.includeStatusBar);
    this.includeTitleBar = includeTitleBar;
    setContainedBinding(this.includeTitleBar);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.xLoadingLayout = xLoadingLayout;
  }

  public abstract void setViewModel(@Nullable HomeStreetViewModel viewModel);

  @Nullable
  public HomeStreetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component with no parent, so the returned root is not attached to any view
   * group.
   */
  @NonNull
  public static ActivityHomeStreetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeStreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout parameters; with true, the root is
    // added to it at once.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeStreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeStreetBinding>inflateInternal(inflater, R.layout.activity_home_street, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHomeStreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeStreetBinding>inflateInternal(inflater, R.layout.activity_home_street, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_home_street instead of inflating a new one.
   */
  public static ActivityHomeStreetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeStreetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeStreetBinding)bind(component, view, R.layout.activity_home_street);
  }
}
