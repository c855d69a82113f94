/*
 * Declares the login layout's binding type. It holds public fields for the views it exposes, the
 * bindable login view model and click model, and static factories that inflate activity_login or
 * attach to an existing view of it. Subclasses supply the setters. The constructor only stores the
 * views and links the included title bar binding to this one. Each getter returns what the last
 * setter stored, or null before any call.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.telvalix.common.widget.XQMUIAlphaTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.login.LoginActivity;
import com.telvalix.shrmt.android.ui.login.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addView;

  @NonNull
  public final QMUIAlphaImageButton btnClickQq;

  @NonNull
  public final QMUIAlphaImageButton btnClickWx;

  @NonNull
  public final TextView btnOtherLogin;

  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final QMUIAlphaTextView tvClickAgreemet;

  @NonNull
  public final XQMUIAlphaTextView tvClickLogin;

  @NonNull
  public final TextView tvClickSwitchMode;

  @NonNull
  public final View v111;

  @Bindable
  protected LoginViewModel mViewModel;

  @Bindable
  protected LoginActivity.ClickViewModel mClickViewModel;

  /**
   * _localFieldCount is the number of observables the subclass may register. It is passed to
   * ViewDataBinding unchanged.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addView, QMUIAlphaImageButton btnClickQq, QMUIAlphaImageButton btnClickWx,
      TextView btnOtherLogin, IncludeTitleBarBinding includeTitleBar,
      QMUIAlphaTextView tvClickAgreemet, XQMUIAlphaTextView tvClickLogin,
      TextView tvClickSwitchMode, View v111) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addView = addView;
    this.btnClickQq = btnClickQq;
    this.btnClickWx = btnClickWx;
    this.btnOtherLogin = btnOtherLogin;
    this.includeTitleBar = includeTitleBar;
    // Registers the title bar binding as a child contained in this binding.
    setContainedBinding(this.includeTitleBar);
    this.tvClickAgreemet = tvClickAgreemet;
    this.tvClickLogin = tvClickLogin;
    this.tvClickSwitchMode = tvClickSwitchMode;
    this.v111 = v111;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickViewModel(@Nullable LoginActivity.ClickViewModel clickViewModel);

  @Nullable
  public LoginActivity.ClickViewModel getClickViewModel() {
    return mClickViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_login under root; attachToRoot decides whether the new view is added to
    // root.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so no layout params come from a parent.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Delegates with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_login layout for the binding to be found and cast.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
