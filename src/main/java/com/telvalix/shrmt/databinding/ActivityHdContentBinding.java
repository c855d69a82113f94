/*
 * Declares the typed view holder for the activity_hd_content layout, with six views and the
 * included status bar binding as final fields, plus four bindable variables: a click model, two
 * HdAdapter instances and an HdViewModel. A subclass implements the setters for these variables.
 * Callers get an instance through the inflate or bind factories, which resolve the
 * activity_hd_content resource. They then assign the variables through the setters, and the
 * subclass turns each value into view updates.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XNestedScrollView;
import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.hd.HdContentActivity;
import com.telvalix.shrmt.android.ui.hd.adapter.HdAdapter;
import com.telvalix.shrmt.android.ui.hd.viewmodel.HdViewModel;

public abstract class ActivityHdContentBinding extends ViewDataBinding {
  @NonNull
  public final CardView homeBanner;

  @NonNull
  public final IncludeStatusBarBinding includeStatusBar;

  @NonNull
  public final LinearLayout llytClickNotice;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final XTextView tvText;

  @NonNull
  public final FrameLayout viewParallax;

  @NonNull
  public final XNestedScrollView xNestedScrollView;

  /**
   * These fields are written only through the abstract setters, so the subclass can mark them
   * dirty and schedule a rebind; the getters below just return them.
   */
  @Bindable
  protected HdContentActivity.ClickViewModel mClickViewModel;

  @Bindable
  protected HdAdapter mAdapter1;

  @Bindable
  protected HdAdapter mAdapter2;

  @Bindable
  protected HdViewModel mViewModel;

  /**
   * Receives views already resolved from the inflated tree. includeStatusBar is registered as a
   * contained binding right after it is stored, which ties the status bar layout's bindings to
   * this one.
   */
  protected ActivityHdContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView homeBanner, IncludeStatusBarBinding includeStatusBar,
      LinearLayout llytClickNotice, LinearLayout titleBar, XTextView tvText,
      FrameLayout viewParallax, XNestedScrollView xNestedScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBanner = homeBanner;
    this.includeStatusBar = includeStatusBar;
    setContainedBinding(this.includeStatusBar);
    this.llytClickNotice = llytClickNotice;
    this.titleBar = titleBar;
    this.tvText = tvText;
    this.viewParallax = viewParallax;
    this.xNestedScrollView = xNestedScrollView;
  }

  public abstract void setClickViewModel(@Nullable HdContentActivity.ClickViewModel clickViewModel);

  @Nullable
  public HdContentActivity.ClickViewModel getClickViewModel() {
    return mClickViewModel;
  }

  public abstract void setAdapter1(@Nullable HdAdapter adapter1);

  @Nullable
  public HdAdapter getAdapter1() {
    return mAdapter1;
  }

  public abstract void setAdapter2(@Nullable HdAdapter adapter2);

  @Nullable
  public HdAdapter getAdapter2() {
    return mAdapter2;
  }

  public abstract void setViewModel(@Nullable HdViewModel viewModel);

  @Nullable
  public HdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHdContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the new root view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHdContentBinding>inflateInternal(inflater, R.layout.activity_hd_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHdContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHdContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout resource as the other overloads, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityHdContentBinding>inflateInternal(inflater, R.layout.activity_hd_content, null, false, component);
  }

  public static ActivityHdContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHdContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating a new one; the cast holds only
    // for a view from activity_hd_content.
    return (ActivityHdContentBinding)bind(component, view, R.layout.activity_hd_content);
  }
}
