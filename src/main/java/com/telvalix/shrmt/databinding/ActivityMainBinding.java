/*
 * Declares the typed handle for activity_main. It exposes bottomMenutTab and viewpager as final
 * fields that the subclass constructor sets once. It holds one bindable MainViewModel with a
 * getter and an abstract setter. Every inflate and bind overload resolves to this layout id, using
 * the default component when none is passed.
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

import com.telvalix.shrmt.R;

/**
 * Binding for activity_main. The bottom tab bar and the pages of the main screen.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Never reassigned after construction; the subclass passes the view from slot 1.
   */
  @NonNull
  public final com.telvalix.shrmt.android.ui.main.widget.BottomMenutTabLayout bottomMenutTab;

  /**
   * Comes from slot 2, which the subclass finds by id rather than by tag.
   */
  @NonNull
  public final com.telvalix.common.widget.CustomNotScrollViewPager viewpager;

  @Bindable
  protected com.telvalix.shrmt.android.ui.main.viewmodel.MainViewModel mMainViewModel;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, com.telvalix.shrmt.android.ui.main.widget.BottomMenutTabLayout bottomMenutTab, com.telvalix.common.widget.CustomNotScrollViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMenutTab = bottomMenutTab;
    this.viewpager = viewpager;
  }

  public abstract void setMainViewModel(@Nullable com.telvalix.shrmt.android.ui.main.viewmodel.MainViewModel mainViewModel);

  @Nullable
  public com.telvalix.shrmt.android.ui.main.viewmodel.MainViewModel getMainViewModel() {
    // Returns the last value given to setMainViewModel, or null before any.
    return mMainViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root right away.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent null and attachToRoot false, so the caller adds the root view to a layout.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
