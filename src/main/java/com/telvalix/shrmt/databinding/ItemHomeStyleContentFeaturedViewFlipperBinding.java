/*
 * Provides a typed handle on the featured view flipper layout, reached by inflating that layout or
 * by wrapping an inflated view through bind. Each route passes
 * R.layout.item_home_style_content_featured_view_flipper to a ViewDataBinding helper. The
 * component-less overloads fill in DataBindingUtil's default component and forward to the
 * deprecated ones. The class exposes the ViewFlipper child as a final field that a subclass
 * supplies through the constructor. It keeps the HomeFlipperItemViewModel in a protected bindable
 * field that only a subclass's setViewModel assigns.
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
 * Binding for item_home_style_content_featured_view_flipper. The view flipper of the featured page.
 */
public abstract class ItemHomeStyleContentFeaturedViewFlipperBinding extends ViewDataBinding {
  /**
   * Public and final for direct access. It is assigned once, from the constructor argument, and is
   * marked non-null.
   */
  @NonNull
  public final android.widget.ViewFlipper rmShHomeViewFlipper;

  @Bindable
  protected com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeFlipperItemViewModel mViewModel;

  /**
   * Stores rmShHomeViewFlipper as given. A subclass must pass the flipper found in the layout,
   * because this class never looks it up.
   */
  protected ItemHomeStyleContentFeaturedViewFlipperBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ViewFlipper rmShHomeViewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rmShHomeViewFlipper = rmShHomeViewFlipper;
  }

  public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeFlipperItemViewModel viewModel);

  @Nullable
  public com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeFlipperItemViewModel getViewModel() {
    // May return null before setViewModel has run.
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentFeaturedViewFlipperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFeaturedViewFlipperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentFeaturedViewFlipperBinding>inflateInternal(inflater, R.layout.item_home_style_content_featured_view_flipper, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentFeaturedViewFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFeaturedViewFlipperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the returned view is detached and has no parent-derived layout
    // parameters.
    return ViewDataBinding.<ItemHomeStyleContentFeaturedViewFlipperBinding>inflateInternal(inflater, R.layout.item_home_style_content_featured_view_flipper, null, false, component);
  }

  public static ItemHomeStyleContentFeaturedViewFlipperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentFeaturedViewFlipperBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeStyleContentFeaturedViewFlipperBinding)bind(component, view, R.layout.item_home_style_content_featured_view_flipper);
  }
}
