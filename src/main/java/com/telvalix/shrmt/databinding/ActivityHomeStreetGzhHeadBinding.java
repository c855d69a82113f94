/*
 * Gives typed access to the activity_home_street_gzh_head layout: an icon, two text views and a
 * FrameLayout as final fields, plus a bindable HomeStreetViewModel set through the abstract
 * setViewModel. Static inflate and bind methods go through ViewDataBinding with
 * R.layout.activity_home_street_gzh_head and return the concrete subclass that fills the fields.
 * ActivityHomeStreetGzhBindingImpl holds one of these as its head include and calls setViewModel
 * on it in each pass where its view model or full-refresh bit is set.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel;

public abstract class ActivityHomeStreetGzhHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final XTextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final FrameLayout vieParallax1;

  /**
   * Null until setViewModel runs; the parent binding passes its own view model, which may itself
   * be null.
   */
  @Bindable
  protected HomeStreetViewModel mViewModel;

  protected ActivityHomeStreetGzhHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, XTextView tvValue1, TextView tvValue2, FrameLayout vieParallax1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.vieParallax1 = vieParallax1;
  }

  public abstract void setViewModel(@Nullable HomeStreetViewModel viewModel);

  @Nullable
  public HomeStreetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHomeStreetGzhHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component and no parent, so the root is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHomeStreetGzhHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout parameters for the root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeStreetGzhHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeStreetGzhHeadBinding>inflateInternal(inflater, R.layout.activity_home_street_gzh_head, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHomeStreetGzhHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeStreetGzhHeadBinding>inflateInternal(inflater, R.layout.activity_home_street_gzh_head, null, false, component);
  }

  public static ActivityHomeStreetGzhHeadBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_home_street_gzh_head instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeStreetGzhHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeStreetGzhHeadBinding)bind(component, view, R.layout.activity_home_street_gzh_head);
  }
}
