/*
 * Gives typed access to the activity_mine layout: the status bar sub-binding, the background
 * image, the title bar, the list and the scroll view. It also holds four bindable variables: two
 * click commands, a MineAdapter and a MineViewModel. The static inflate and bind methods pass the
 * layout resource to ViewDataBinding, which builds the concrete subclass that implements the
 * setters. The nested status bar binding is registered as contained during construction, so it is
 * tracked together with this one.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter;
import com.telvalix.shrmt.android.ui.mine.viewmodel.MineViewModel;

public abstract class ActivityMineBinding extends ViewDataBinding {
  /**
   * A binding object in its own right, not a View. Its views are reached through its own fields.
   */
  @NonNull
  public final IncludeStatusBarBinding includeStatusBar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llytTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView xObservableNestedScrollView;

  /**
   * This and the next three variables are written only by the subclass setters. Their getters
   * return the last value set, which is null before any call.
   */
  @Bindable
  protected BindingCommand mOnClickMsg;

  @Bindable
  protected BindingCommand mOnClickBack;

  @Bindable
  protected MineAdapter mAdapter;

  @Bindable
  protected MineViewModel mViewModel;

  /**
   * Calling setContainedBinding on the include ties the nested binding's lifecycle and rebinds to
   * this one.
   */
  protected ActivityMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeStatusBarBinding includeStatusBar, ImageView ivBg, LinearLayout llytTitleBar,
      RecyclerView recyclerView, NestedScrollView xObservableNestedScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeStatusBar = includeStatusBar;
    setContainedBinding(this.includeStatusBar);
    this.ivBg = ivBg;
    this.llytTitleBar = llytTitleBar;
    this.recyclerView = recyclerView;
    this.xObservableNestedScrollView = xObservableNestedScrollView;
  }

  public abstract void setOnClickMsg(@Nullable BindingCommand onClickMsg);

  @Nullable
  public BindingCommand getOnClickMsg() {
    return mOnClickMsg;
  }

  public abstract void setOnClickBack(@Nullable BindingCommand onClickBack);

  @Nullable
  public BindingCommand getOnClickBack() {
    return mOnClickBack;
  }

  public abstract void setAdapter(@Nullable MineAdapter adapter);

  @Nullable
  public MineAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters and
   * the result is not added to it.
   */
  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMineBinding>inflateInternal(inflater, R.layout.activity_mine, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMineBinding>inflateInternal(inflater, R.layout.activity_mine, null, false, component);
  }

  /**
   * Wraps an existing view from activity_mine, using the default component.
   */
  public static ActivityMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the base resolves the view to a binding of activity_mine.
    return (ActivityMineBinding)bind(component, view, R.layout.activity_mine);
  }
}
