/*
 * Abstract data binding for the activity_av_video_list layout, holding the included title bar
 * binding and an XSmartRefreshLayout, plus two bindable variables: an AvAdapter and an
 * AvViewModel. The setters for both variables are left to a subclass, and the getters return the
 * last stored values. Every static inflate and bind factory resolves to ViewDataBinding with this
 * layout id, using the default binding component when none is passed.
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
import com.telvalix.shrmt.android.ui.av.adapter.AvAdapter;
import com.telvalix.shrmt.android.ui.av.viewmodel.AvViewModel;

public abstract class ActivityAvVideoListBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final XSmartRefreshLayout xSmartRefreshLayout;

  @Bindable
  protected AvAdapter mAdapter;

  @Bindable
  protected AvViewModel mViewModel;

  protected ActivityAvVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBarBinding includeTitleBar, XSmartRefreshLayout xSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitleBar = includeTitleBar;
    // Registers the included title bar as a child of this binding, so it is treated as part of
    // this binding's tree.
    setContainedBinding(this.includeTitleBar);
    this.xSmartRefreshLayout = xSmartRefreshLayout;
  }

  /**
   * This is abstract so the concrete binding can mark its own dirty bit and schedule a rebind when
   * the adapter changes.
   */
  public abstract void setAdapter(@Nullable AvAdapter adapter);

  @Nullable
  public AvAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable AvViewModel viewModel);

  @Nullable
  public AvViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAvVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This convenience overload fills in the default component and attaches the root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAvVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAvVideoListBinding>inflateInternal(inflater, R.layout.activity_av_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAvVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAvVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is never attached to a view group.
    return ViewDataBinding.<ActivityAvVideoListBinding>inflateInternal(inflater, R.layout.activity_av_video_list, null, false, component);
  }

  public static ActivityAvVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAvVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build for a view inflated from
    // activity_av_video_list.
    return (ActivityAvVideoListBinding)bind(component, view, R.layout.activity_av_video_list);
  }
}
