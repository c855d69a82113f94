/*
 * Declares the typed handle for activity_login_include_2. It holds two bindable variables, a
 * LoginViewModel and a ClickViewModel, with getters here and setters left to the subclass so the
 * subclass can mark dirty bits. Every inflate overload ends in inflateInternal with this layout
 * id, and every bind overload ends in the base bind with it. The default component is used when
 * none is given.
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
 * Binding for activity_login_include_2. The other login mode of the login screen.
 */
public abstract class ActivityLoginInclude2Binding extends ViewDataBinding {
  @Bindable
  protected com.telvalix.shrmt.android.ui.login.LoginViewModel mViewModel;

  @Bindable
  protected com.telvalix.shrmt.android.ui.login.LoginActivity.ClickViewModel mClickViewModel;

  /**
   * The subclass passes 0 here, as it observes no fields.
   */
  protected ActivityLoginInclude2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.login.LoginViewModel viewModel);

  @Nullable
  public com.telvalix.shrmt.android.ui.login.LoginViewModel getViewModel() {
    // Returns what the last setter call stored, or null before any call.
    return mViewModel;
  }

  public abstract void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.login.LoginActivity.ClickViewModel clickViewModel);

  @Nullable
  public com.telvalix.shrmt.android.ui.login.LoginActivity.ClickViewModel getClickViewModel() {
    return mClickViewModel;
  }

  @NonNull
  public static ActivityLoginInclude2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginInclude2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginInclude2Binding>inflateInternal(inflater, R.layout.activity_login_include_2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginInclude2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginInclude2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root to a view tree itself.
    return ViewDataBinding.<ActivityLoginInclude2Binding>inflateInternal(inflater, R.layout.activity_login_include_2, null, false, component);
  }

  public static ActivityLoginInclude2Binding bind(@NonNull View view) {
    // Uses the default component, as the one-argument inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginInclude2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginInclude2Binding)bind(component, view, R.layout.activity_login_include_2);
  }
}
