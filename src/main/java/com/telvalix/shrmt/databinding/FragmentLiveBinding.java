/*
 * Declares the binding for the fragment_live layout. It holds eight views as final fields: three
 * image views, a tab layout, a text view, a view pager, the root linear layout and a loading
 * layout. It also holds two bindable variables, a click view model and a LiveViewModel. The
 * setters are abstract and the getters return the stored fields. The static factories inflate
 * fragment_live or bind an existing view, and the shorter overloads pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telvalix.common.widget.XTextView;
import com.telvalix.common.widget.view.XLoadingLayout;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.live.LiveFragment;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel;
import com.telvalix.shrmt.android.ui.live.widget.LiveTabLayout;

public abstract class FragmentLiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView liveFgtRankIv1;

  @NonNull
  public final ImageView liveFgtRankIv2;

  @NonNull
  public final ImageView liveFgtRankIv3;

  @NonNull
  public final LiveTabLayout tabLayout;

  @NonNull
  public final XTextView tvValueContent;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout viewRoot;

  @NonNull
  public final XLoadingLayout xLoadingLayout;

  @Bindable
  protected LiveFragment.ClickViewModel mClickViewModel;

  @Bindable
  protected LiveViewModel mViewModel;

  /**
   * The views arrive already looked up and cast by the subclass; this constructor only stores
   * them.
   */
  protected FragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView liveFgtRankIv1, ImageView liveFgtRankIv2, ImageView liveFgtRankIv3,
      LiveTabLayout tabLayout, XTextView tvValueContent, ViewPager viewPager,
      LinearLayout viewRoot, XLoadingLayout xLoadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveFgtRankIv1 = liveFgtRankIv1;
    this.liveFgtRankIv2 = liveFgtRankIv2;
    this.liveFgtRankIv3 = liveFgtRankIv3;
    this.tabLayout = tabLayout;
    this.tvValueContent = tvValueContent;
    this.viewPager = viewPager;
    this.viewRoot = viewRoot;
    this.xLoadingLayout = xLoadingLayout;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind, which rewires the
   * click handler on the rounded layout.
   */
  public abstract void setClickViewModel(@Nullable LiveFragment.ClickViewModel clickViewModel);

  @Nullable
  public LiveFragment.ClickViewModel getClickViewModel() {
    return mClickViewModel;
  }

  public abstract void setViewModel(@Nullable LiveViewModel viewModel);

  /**
   * Returns mViewModel as it stands, which is null until something assigns it.
   */
  @Nullable
  public LiveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_live under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the same layout detached, with no parent.
    return ViewDataBinding.<FragmentLiveBinding>inflateInternal(inflater, R.layout.fragment_live, null, false, component);
  }

  public static FragmentLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout.
    return (FragmentLiveBinding)bind(component, view, R.layout.fragment_live);
  }
}
