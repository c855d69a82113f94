/*
 * Typed handle for the activity_home_mine_channel layout. It exposes only the included title bar
 * as a field while keeping the view model and adapter variables the layout's list reads. The
 * setters are abstract; a concrete subclass records the change and schedules a rebind, and the
 * getters return what was last stored. The static inflate and bind methods all resolve to this
 * layout's resource id, with the shorter overloads filling in the default binding component.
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
import com.telvalix.shrmt.android.ui.home.adapter.HomeMineChannelAdapter;
import com.telvalix.shrmt.android.ui.home.channel.HomeMineChannelViewModel;

public abstract class ActivityHomeMineChannelBinding extends ViewDataBinding {
  /**
   * Included title bar binding. Linking it as a contained binding routes its rebind requests
   * through this one.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @Bindable
  protected HomeMineChannelViewModel mViewModel;

  @Bindable
  protected HomeMineChannelAdapter mAdapter;

  protected ActivityHomeMineChannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleBarBinding includeTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitleBar = includeTitleBar;
    setContainedBinding(this.includeTitleBar);
  }

  public abstract void setViewModel(@Nullable HomeMineChannelViewModel viewModel);

  @Nullable
  public HomeMineChannelViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable HomeMineChannelAdapter adapter);

  @Nullable
  public HomeMineChannelAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityHomeMineChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeMineChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeMineChannelBinding>inflateInternal(inflater, R.layout.activity_home_mine_channel, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeMineChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and unattached, so the caller must add getRoot() to the hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeMineChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeMineChannelBinding>inflateInternal(inflater, R.layout.activity_home_mine_channel, null, false, component);
  }

  public static ActivityHomeMineChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeMineChannelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Requires a view inflated from activity_home_mine_channel; the lookup result is cast to this
    // type.
    return (ActivityHomeMineChannelBinding)bind(component, view, R.layout.activity_home_mine_channel);
  }
}
