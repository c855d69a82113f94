/*
 * Declares the binding for the fragment_home_video_popular layout. It exposes the included title
 * bar binding and the refresh layout as final fields, and it holds two bindable variables, an
 * adapter and a view model, whose setters a subclass must supply. The static inflate and bind
 * factories call ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, so
 * callers get a concrete binding without naming the subclass.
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
import com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter;
import com.telvalix.shrmt.android.ui.home.video.HomeVideoViewModel;

public abstract class FragmentHomeVideoPopularBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final XSmartRefreshLayout xSmartRefreshLayout;

  @Bindable
  protected HomeVideoAdapter mAdapter;

  @Bindable
  protected HomeVideoViewModel mViewModel;

  protected FragmentHomeVideoPopularBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBarBinding includeTitleBar, XSmartRefreshLayout xSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitleBar = includeTitleBar;
    // Links the included title bar binding to this one as its container, so the two are handled as
    // one unit.
    setContainedBinding(this.includeTitleBar);
    this.xSmartRefreshLayout = xSmartRefreshLayout;
  }

  /**
   * Implementations store the adapter and schedule a rebind; getAdapter only returns whatever
   * field value was stored.
   */
  public abstract void setAdapter(@Nullable HomeVideoAdapter adapter);

  @Nullable
  public HomeVideoAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable HomeVideoViewModel viewModel);

  @Nullable
  public HomeVideoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
   * deprecated overloads, so both paths inflate the same layout.
   */
  @NonNull
  public static FragmentHomeVideoPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeVideoPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeVideoPopularBinding>inflateInternal(inflater, R.layout.fragment_home_video_popular, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root view is detached and the
   * caller must add it.
   */
  @NonNull
  public static FragmentHomeVideoPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeVideoPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeVideoPopularBinding>inflateInternal(inflater, R.layout.fragment_home_video_popular, null, false, component);
  }

  /**
   * Binds a view that is already inflated from this layout instead of inflating a new one, and
   * casts the result to this type.
   */
  public static FragmentHomeVideoPopularBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeVideoPopularBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeVideoPopularBinding)bind(component, view, R.layout.fragment_home_video_popular);
  }
}
