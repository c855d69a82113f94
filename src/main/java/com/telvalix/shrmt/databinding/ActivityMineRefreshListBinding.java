/*
 * Gives typed access to the activity_mine_refresh_list layout: an included title bar binding, an
 * XSmartRefreshLayout, and two bindable variables, a MineViewModel and a MineAdapter. The static
 * inflate and bind methods hand the layout resource to ViewDataBinding, which creates the concrete
 * subclass implementing the setters. The title bar binding is marked as contained in the
 * constructor, so it follows this binding's lifecycle and rebinds.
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
import com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter;
import com.telvalix.shrmt.android.ui.mine.viewmodel.MineViewModel;

public abstract class ActivityMineRefreshListBinding extends ViewDataBinding {
  /**
   * A nested binding, not a View. The title bar's views are reached through its fields.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final XSmartRefreshLayout xSmartRefreshLayout;

  /**
   * Both variables are written only by the subclass setters. The getters return null until a
   * setter has run.
   */
  @Bindable
  protected MineViewModel mViewModel;

  @Bindable
  protected MineAdapter mAdapter;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The views arrive already
   * resolved and stay fixed because they are final.
   */
  protected ActivityMineRefreshListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleBarBinding includeTitleBar,
      XSmartRefreshLayout xSmartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitleBar = includeTitleBar;
    // Without this call, the title bar binding would not be tracked as part of this binding.
    setContainedBinding(this.includeTitleBar);
    this.xSmartRefreshLayout = xSmartRefreshLayout;
  }

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable MineAdapter adapter);

  @Nullable
  public MineAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters and
   * the result is not added to it.
   */
  @NonNull
  public static ActivityMineRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMineRefreshListBinding>inflateInternal(inflater, R.layout.activity_mine_refresh_list, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  @NonNull
  public static ActivityMineRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMineRefreshListBinding>inflateInternal(inflater, R.layout.activity_mine_refresh_list, null, false, component);
  }

  /**
   * Wraps an existing view from activity_mine_refresh_list, using the default component.
   */
  public static ActivityMineRefreshListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineRefreshListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the base resolves the view to a binding of this layout.
    return (ActivityMineRefreshListBinding)bind(component, view, R.layout.activity_mine_refresh_list);
  }
}
