/*
 * Abstract data binding for the activity_community layout, exposing its title area, back and
 * camera icons, sliding tab strip, hint frame, root and ViewPager as final view fields. It carries
 * two bindable variables, a CommunityViewModel and a back-click BindingCommand. A subclass must
 * implement their setters, and the getters return the last stored values. The inflate and bind
 * factories all go through ViewDataBinding with the activity_community layout id, using the
 * default component unless one is passed.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.community.viewmodel.CommunityViewModel;

public abstract class ActivityCommunityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final FrameLayout viewHint;

  @NonNull
  public final ConstraintLayout viewRoot;

  @NonNull
  public final ViewPager viewpager;

  @Bindable
  protected CommunityViewModel mVm;

  @Bindable
  protected BindingCommand mOnClickBack;

  /**
   * The constructor only stores the views it is given; none of these fields is a nested binding,
   * so nothing is registered as a child here.
   */
  protected ActivityCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ImageView ivBack, ImageView ivCamera, SlidingTabLayout tabLayout,
      FrameLayout viewHint, ConstraintLayout viewRoot, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.tabLayout = tabLayout;
    this.viewHint = viewHint;
    this.viewRoot = viewRoot;
    this.viewpager = viewpager;
  }

  /**
   * This is abstract so the concrete binding can record the change in its dirty flags and schedule
   * a rebind.
   */
  public abstract void setVm(@Nullable CommunityViewModel vm);

  @Nullable
  public CommunityViewModel getVm() {
    return mVm;
  }

  /**
   * The concrete binding wires this command as the click handler of the back icon.
   */
  public abstract void setOnClickBack(@Nullable BindingCommand onClickBack);

  @Nullable
  public BindingCommand getOnClickBack() {
    return mOnClickBack;
  }

  @NonNull
  public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This convenience overload supplies the default component and attaches the root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommunityBinding>inflateInternal(inflater, R.layout.activity_community, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached.
    return ViewDataBinding.<ActivityCommunityBinding>inflateInternal(inflater, R.layout.activity_community, null, false, component);
  }

  public static ActivityCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build for a view inflated from
    // activity_community.
    return (ActivityCommunityBinding)bind(component, view, R.layout.activity_community);
  }
}
