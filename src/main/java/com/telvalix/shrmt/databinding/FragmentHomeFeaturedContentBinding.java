/*
 * Holds the typed refresh-layout view and the two bindable variables for the home featured content
 * layout. It also provides static factories that inflate or bind that layout. The factories
 * without a component argument forward DataBindingUtil's default component to the deprecated
 * overloads, which pass the layout id to ViewDataBinding. The view model and adapter are only read
 * here; the abstract setters leave storing them and scheduling a rebind to a subclass.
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
import com.telvalix.shrmt.android.ui.home.adapter.HomeFeaturedAdapter;
import com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedViewModel;

public abstract class FragmentHomeFeaturedContentBinding extends ViewDataBinding {
  /**
   * The refresh container, supplied by the subclass constructor after view mapping; final, so it
   * never changes for this binding.
   */
  @NonNull
  public final XSmartRefreshLayout xSmartRefreshLayout;

  /**
   * Set only through the subclass setter; the getter returns the last value, which may be null.
   */
  @Bindable
  protected HomeFeaturedViewModel mViewModel;

  @Bindable
  protected HomeFeaturedAdapter mAdapter;

  /**
   * The local field count tells ViewDataBinding how many observable values the subclass may listen
   * to.
   */
  protected FragmentHomeFeaturedContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XSmartRefreshLayout xSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.xSmartRefreshLayout = xSmartRefreshLayout;
  }

  public abstract void setViewModel(@Nullable HomeFeaturedViewModel viewModel);

  @Nullable
  public HomeFeaturedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable HomeFeaturedAdapter adapter);

  @Nullable
  public HomeFeaturedAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * With attachToRoot false, root only lends layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static FragmentHomeFeaturedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeFeaturedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeFeaturedContentBinding>inflateInternal(inflater, R.layout.fragment_home_featured_content, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root is attached nowhere and gets no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentHomeFeaturedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeFeaturedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeFeaturedContentBinding>inflateInternal(inflater, R.layout.fragment_home_featured_content, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout rather than creating new views.
   */
  @NonNull
  public static FragmentHomeFeaturedContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeFeaturedContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the binding found for the view comes from this layout.
    return (FragmentHomeFeaturedContentBinding)bind(component, view, R.layout.fragment_home_featured_content);
  }
}
