/*
 * Provides a typed handle on the featured banner layout, reached by inflating it or by wrapping an
 * inflated view through bind. Each route passes R.layout.item_home_style_content_featured_banner
 * to a ViewDataBinding helper. Unlike the single-view item bindings, it exposes one child view,
 * bannerView, which a subclass supplies to the constructor. The HomeBannerItemViewModel sits in a
 * protected bindable field that only a subclass's setViewModel assigns, and getViewModel returns
 * it.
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
 * Binding for item_home_style_content_featured_banner. A banner item of the featured page: its
 * view model is the HomeBannerItemViewModel that HomeFeaturedViewModel makes for the 3.00 module.
 */
public abstract class ItemHomeStyleContentFeaturedBannerBinding extends ViewDataBinding {
  /**
   * Public and final so callers can reach the banner widget directly. It is set once in the
   * constructor and is marked non-null.
   */
  @NonNull
  public final com.telvalix.shrmt.android.ui.widget.CommonBannerView bannerView;

  @Bindable
  protected com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeBannerItemViewModel mViewModel;

  /**
   * Stores the given bannerView as is. A subclass must pass the widget found in the layout,
   * because this class never looks it up.
   */
  protected ItemHomeStyleContentFeaturedBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.telvalix.shrmt.android.ui.widget.CommonBannerView bannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
  }

  public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeBannerItemViewModel viewModel);

  @Nullable
  public com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeBannerItemViewModel getViewModel() {
    // May be null before setViewModel has run.
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentFeaturedBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFeaturedBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentFeaturedBannerBinding>inflateInternal(inflater, R.layout.item_home_style_content_featured_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentFeaturedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFeaturedBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned view is detached and has no parent-derived layout parameters.
    return ViewDataBinding.<ItemHomeStyleContentFeaturedBannerBinding>inflateInternal(inflater, R.layout.item_home_style_content_featured_banner, null, false, component);
  }

  public static ItemHomeStyleContentFeaturedBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentFeaturedBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeStyleContentFeaturedBannerBinding)bind(component, view, R.layout.item_home_style_content_featured_banner);
  }
}
