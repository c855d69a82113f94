/*
 * Declares the binding contract for the fragment_hd layout. It exposes public references to a
 * banner card, an included status-bar binding, a view flipper, a parallax container and a refresh
 * layout. It also holds three bindable variables: an adapter, a view model and a typed click
 * command. A subclass implements the three setters, and the getters return the protected fields.
 * The static inflate and bind overloads resolve to ViewDataBinding helpers keyed by
 * R.layout.fragment_hd, and use the default component when none is passed.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.view.XSmartRefreshLayout;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.ui.hd.adapter.HdAdapter;
import com.telvalix.shrmt.android.ui.hd.viewmodel.HdViewModel;

public abstract class FragmentHdBinding extends ViewDataBinding {
  @NonNull
  public final CardView homeBanner;

  @NonNull
  public final IncludeStatusBarBinding includeStatusBar;

  @NonNull
  public final ViewFlipper rmShHomeViewFlipper;

  @NonNull
  public final LinearLayout viewParallax;

  @NonNull
  public final XSmartRefreshLayout xSmartRefreshLayout;

  @Bindable
  protected HdAdapter mAdapter;

  @Bindable
  protected HdViewModel mViewModel;

  /**
   * The type argument declares ContentEntity as the value type this command takes.
   */
  @Bindable
  protected BindingCommand<ContentEntity> mOnClickTextScrolling;

  protected FragmentHdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView homeBanner, IncludeStatusBarBinding includeStatusBar,
      ViewFlipper rmShHomeViewFlipper, LinearLayout viewParallax,
      XSmartRefreshLayout xSmartRefreshLayout) {
    // _localFieldCount tells the base class how many observable slots the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBanner = homeBanner;
    this.includeStatusBar = includeStatusBar;
    // Registers this binding as the container of the included status-bar binding.
    setContainedBinding(this.includeStatusBar);
    this.rmShHomeViewFlipper = rmShHomeViewFlipper;
    this.viewParallax = viewParallax;
    this.xSmartRefreshLayout = xSmartRefreshLayout;
  }

  public abstract void setAdapter(@Nullable HdAdapter adapter);

  @Nullable
  public HdAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable HdViewModel viewModel);

  @Nullable
  public HdViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Like the other two setters, this must be implemented by the subclass that performs the
   * binding.
   */
  public abstract void setOnClickTextScrolling(@Nullable BindingCommand<ContentEntity> onClickTextScrolling);

  @Nullable
  public BindingCommand<ContentEntity> getOnClickTextScrolling() {
    return mOnClickTextScrolling;
  }

  @NonNull
  public static FragmentHdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root.
    return ViewDataBinding.<FragmentHdBinding>inflateInternal(inflater, R.layout.fragment_hd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so no container layout params are applied to the inflated root.
    return ViewDataBinding.<FragmentHdBinding>inflateInternal(inflater, R.layout.fragment_hd, null, false, component);
  }

  @NonNull
  public static FragmentHdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHdBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an existing view using the fragment_hd layout id, then
    // casts the result to this type.
    return (FragmentHdBinding)bind(component, view, R.layout.fragment_hd);
  }
}
