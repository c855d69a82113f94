/*
 * Declares the binding for the fragment_topic layout. It keeps that layout's XSmartRefreshLayout
 * as xRefresh, holds a bindable CommunityViewModel, and offers static inflate and bind factories
 * that resolve the layout through the default or a given binding component.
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

import com.telvalix.common.widget.view.XSmartRefreshLayout;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.community.viewmodel.CommunityViewModel;

public abstract class FragmentTopicBinding extends ViewDataBinding {
  @NonNull
  public final XSmartRefreshLayout xRefresh;

  @Bindable
  protected CommunityViewModel mVm;

  /**
   * _localFieldCount is how many observable fields the subclass watches, and xRefresh is already
   * resolved from the inflated views.
   */
  protected FragmentTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XSmartRefreshLayout xRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.xRefresh = xRefresh;
  }

  /**
   * Subclasses store vm and schedule a rebind; getVm returns null until this runs.
   */
  public abstract void setVm(@Nullable CommunityViewModel vm);

  @Nullable
  public CommunityViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether root receives the inflated view or
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTopicBinding>inflateInternal(inflater, R.layout.fragment_topic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTopicBinding>inflateInternal(inflater, R.layout.fragment_topic, null, false, component);
  }

  @NonNull
  public static FragmentTopicBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the library returns for view and the fragment_topic layout id.
    return (FragmentTopicBinding)bind(component, view, R.layout.fragment_topic);
  }
}
