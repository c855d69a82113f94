/*
 * Gives typed access to the views of the activity_main_splash layout and to two bindable
 * variables: a MainSplashViewModel and the click holder from MainSplashActivity. The static
 * inflate and bind methods hand the layout resource to ViewDataBinding, which builds the concrete
 * subclass. That subclass implements the setters, and its constructor passes in the views it has
 * already located. Callers inflate or bind first and then set the variables. Each getter returns
 * only the value last set, which is null until a setter runs.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.rd.PageIndicatorView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.main.MainSplashActivity;
import com.telvalix.shrmt.android.ui.main.viewmodel.MainSplashViewModel;
import com.telvalix.shrmt.android.ui.widget.CommonBannerView;

public abstract class ActivityMainSplashBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnClickClose;

  @NonNull
  public final ImageView ivSplashBg;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final View viewClickEnter;

  @NonNull
  public final FrameLayout viewGuidePages;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final CommonBannerView xBannerView;

  @Bindable
  protected MainSplashViewModel mMainSplashViewModel;

  @Bindable
  protected MainSplashActivity.ViewModelClick mViewModelClick;

  /**
   * _localFieldCount goes to the base class, where it sizes the table of observed fields. The view
   * arguments are already resolved from the inflated hierarchy. They are stored as final, so they
   * stay fixed for the life of this binding.
   */
  protected ActivityMainSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnClickClose, ImageView ivSplashBg, FrameLayout layout,
      PageIndicatorView pageIndicatorView, View viewClickEnter, FrameLayout viewGuidePages,
      ViewPager viewPager, CommonBannerView xBannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClickClose = btnClickClose;
    this.ivSplashBg = ivSplashBg;
    this.layout = layout;
    this.pageIndicatorView = pageIndicatorView;
    this.viewClickEnter = viewClickEnter;
    this.viewGuidePages = viewGuidePages;
    this.viewPager = viewPager;
    this.xBannerView = xBannerView;
  }

  public abstract void setMainSplashViewModel(@Nullable MainSplashViewModel mainSplashViewModel);

  @Nullable
  public MainSplashViewModel getMainSplashViewModel() {
    return mMainSplashViewModel;
  }

  public abstract void setViewModelClick(@Nullable MainSplashActivity.ViewModelClick viewModelClick);

  @Nullable
  public MainSplashActivity.ViewModelClick getViewModelClick() {
    return mViewModelClick;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, the inflated tree is not
   * added to root, and root only supplies layout parameters.
   */
  @NonNull
  public static ActivityMainSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainSplashBinding>inflateInternal(inflater, R.layout.activity_main_splash, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and never attaches, so no container is used to resolve the
   * layout's root parameters.
   */
  @NonNull
  public static ActivityMainSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainSplashBinding>inflateInternal(inflater, R.layout.activity_main_splash, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static ActivityMainSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the base resolves the view to a binding of activity_main_splash.
    return (ActivityMainSplashBinding)bind(component, view, R.layout.activity_main_splash);
  }
}
