/*
 * Declares the binding type for the phone-binding login layout. It exposes public fields for the
 * phone and code inputs, the confirm button, the labels and two divider views, plus the bindable
 * login view model and ClickViweModel. Subclasses implement both setters; the constructor stores
 * the views and links the included title bar binding to this one. The static inflate and bind
 * methods create activity_login_bindphone or attach to a view of it, using DataBindingUtil's
 * default component unless one is given.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XQMUIAlphaTextView;
import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.login.LoginBindingPhoneActivity;
import com.telvalix.shrmt.android.ui.login.LoginViewModel;

public abstract class ActivityLoginBindphoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final XQMUIAlphaTextView tvConfirm;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final XTextView tvTitle;

  @NonNull
  public final TextView tvVerificationCode;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Holds the click model of LoginBindingPhoneActivity; its setter and getter keep the same
   * spelling.
   */
  @Bindable
  protected LoginBindingPhoneActivity.ClickViweModel mClickViweModel;

  protected ActivityLoginBindphoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPhone, EditText etVerificationCode, IncludeTitleBarBinding includeTitleBar,
      XQMUIAlphaTextView tvConfirm, TextView tvHint, XTextView tvTitle, TextView tvVerificationCode,
      View viewLine, View viewLine1) {
    // _localFieldCount is passed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.includeTitleBar = includeTitleBar;
    // Links the title bar binding to this binding as its container.
    setContainedBinding(this.includeTitleBar);
    this.tvConfirm = tvConfirm;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.tvVerificationCode = tvVerificationCode;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    // Returns null until setViewModel has stored a value.
    return mViewModel;
  }

  public abstract void setClickViweModel(@Nullable LoginBindingPhoneActivity.ClickViweModel clickViweModel);

  @Nullable
  public LoginBindingPhoneActivity.ClickViweModel getClickViweModel() {
    // Returns null until setClickViweModel has stored a value.
    return mClickViweModel;
  }

  @NonNull
  public static ActivityLoginBindphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBindphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBindphoneBinding>inflateInternal(inflater, R.layout.activity_login_bindphone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBindphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBindphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityLoginBindphoneBinding>inflateInternal(inflater, R.layout.activity_login_bindphone, null, false, component);
  }

  public static ActivityLoginBindphoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBindphoneBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_login_bindphone layout for the binding to be found and
    // cast.
    return (ActivityLoginBindphoneBinding)bind(component, view, R.layout.activity_login_bindphone);
  }
}
