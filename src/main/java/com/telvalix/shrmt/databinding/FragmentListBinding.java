/*
 * Declares the binding for the fragment_list layout, which exposes one refresh layout view and one
 * bindable CommunityViewModel variable named vm. A subclass supplies setVm, while getVm returns
 * the stored field. The static factories inflate or bind with the fragment_list layout id, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentListBinding extends ViewDataBinding {
  @NonNull
  public final XSmartRefreshLayout xRefresh;

  @Bindable
  protected CommunityViewModel mVm;

  protected FragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XSmartRefreshLayout xRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.xRefresh = xRefresh;
  }

  /**
   * The implementation stores vm, sets a dirty bit and schedules a rebind, which pushes the
   * refresh command to xRefresh.
   */
  public abstract void setVm(@Nullable CommunityViewModel vm);

  @Nullable
  public CommunityViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths inflate
    // fragment_list.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentListBinding>inflateInternal(inflater, R.layout.fragment_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout detached, with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentListBinding>inflateInternal(inflater, R.layout.fragment_list, null, false, component);
  }

  public static FragmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for the fragment_list layout to this
    // type.
    return (FragmentListBinding)bind(component, view, R.layout.fragment_list);
  }
}
