/*
 * Declares the typed handle for the activity_home_common_content layout. It exposes the included
 * title-bar binding and the refresh layout as fields. It holds the view model and adapter that the
 * layout's expressions read. It offers static inflate and bind entry points. The setters are
 * abstract, so a concrete subclass decides how storing a variable marks the views for rebinding;
 * the getters only return what those setters last stored.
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
import com.telvalix.shrmt.android.ui.home.adapter.HomeCommonAdapter;
import com.telvalix.shrmt.android.ui.home.viewmodel.HomeCommonContentViewModel;

public abstract class ActivityHomeCommonContentBinding extends ViewDataBinding {
  /**
   * Binding of the included title bar. It is linked as a contained binding in the constructor, so
   * a rebind that the title bar requests goes through this binding.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final XSmartRefreshLayout xSmartRefreshLayout;

  /**
   * Read by the layout expressions. The subclass setter writes this field before it schedules a
   * rebind, so the getter reflects the last value set, including null.
   */
  @Bindable
  protected HomeCommonContentViewModel mViewModel;

  @Bindable
  protected HomeCommonAdapter mAdapter;

  protected ActivityHomeCommonContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleBarBinding includeTitleBar,
      XSmartRefreshLayout xSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitleBar = includeTitleBar;
    // Makes this binding the container of the title bar, so the child's rebind requests are routed
    // here.
    setContainedBinding(this.includeTitleBar);
    this.xSmartRefreshLayout = xSmartRefreshLayout;
  }

  public abstract void setViewModel(@Nullable HomeCommonContentViewModel viewModel);

  @Nullable
  public HomeCommonContentViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable HomeCommonAdapter adapter);

  @Nullable
  public HomeCommonAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityHomeCommonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. root and attachToRoot mean the same as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeCommonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeCommonContentBinding>inflateInternal(inflater, R.layout.activity_home_common_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeCommonContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeCommonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeCommonContentBinding>inflateInternal(inflater, R.layout.activity_home_common_content, null, false, component);
  }

  public static ActivityHomeCommonContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeCommonContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from activity_home_common_content. The cast assumes the binding
    // looked up for that layout is of this type.
    return (ActivityHomeCommonContentBinding)bind(component, view, R.layout.activity_home_common_content);
  }
}
