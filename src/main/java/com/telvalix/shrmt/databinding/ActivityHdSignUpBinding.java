/*
 * Declares the typed view holder for the activity_hd_sign_up layout, with eight views and the
 * included status bar binding as final fields. It also has two bindable variables, a
 * HdSignUpActivity click model and an HdViewModel, whose setters a subclass implements. Callers
 * get an instance through inflate or bind, which resolve activity_hd_sign_up, and then assign the
 * variables through the setters. The getters return whatever was last stored.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XNestedScrollView;
import com.telvalix.common.widget.XQMUIAlphaTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.hd.HdSignUpActivity;
import com.telvalix.shrmt.android.ui.hd.viewmodel.HdViewModel;

public abstract class ActivityHdSignUpBinding extends ViewDataBinding {
  @NonNull
  public final CardView homeBanner;

  @NonNull
  public final IncludeStatusBarBinding includeStatusBar;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final LinearLayout llytClickMore;

  @NonNull
  public final LinearLayout llytClickNotice;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final XQMUIAlphaTextView tvBaoming;

  @NonNull
  public final FrameLayout viewParallax;

  @NonNull
  public final XNestedScrollView xNestedScrollView;

  /**
   * These fields are written only through the abstract setters; the getters below just return
   * them.
   */
  @Bindable
  protected HdSignUpActivity.ClickViewModel mClickViewModel;

  @Bindable
  protected HdViewModel mViewModel;

  /**
   * Receives views already resolved from the inflated tree. includeStatusBar is registered as a
   * contained binding as soon as it is stored, which links the status bar layout's bindings to
   * this one.
   */
  protected ActivityHdSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView homeBanner, IncludeStatusBarBinding includeStatusBar, ImageView ivIcon1,
      LinearLayout llytClickMore, LinearLayout llytClickNotice, LinearLayout titleBar,
      XQMUIAlphaTextView tvBaoming, FrameLayout viewParallax, XNestedScrollView xNestedScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBanner = homeBanner;
    this.includeStatusBar = includeStatusBar;
    setContainedBinding(this.includeStatusBar);
    this.ivIcon1 = ivIcon1;
    this.llytClickMore = llytClickMore;
    this.llytClickNotice = llytClickNotice;
    this.titleBar = titleBar;
    this.tvBaoming = tvBaoming;
    this.viewParallax = viewParallax;
    this.xNestedScrollView = xNestedScrollView;
  }

  public abstract void setClickViewModel(@Nullable HdSignUpActivity.ClickViewModel clickViewModel);

  @Nullable
  public HdSignUpActivity.ClickViewModel getClickViewModel() {
    return mClickViewModel;
  }

  public abstract void setViewModel(@Nullable HdViewModel viewModel);

  @Nullable
  public HdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHdSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHdSignUpBinding>inflateInternal(inflater, R.layout.activity_hd_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHdSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout resource as the other overloads, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityHdSignUpBinding>inflateInternal(inflater, R.layout.activity_hd_sign_up, null, false, component);
  }

  public static ActivityHdSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHdSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view instead of inflating; the cast holds only for a view from
    // activity_hd_sign_up.
    return (ActivityHdSignUpBinding)bind(component, view, R.layout.activity_hd_sign_up);
  }
}
