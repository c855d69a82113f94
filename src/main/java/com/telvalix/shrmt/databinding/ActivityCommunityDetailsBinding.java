/*
 * Abstract data binding for the activity_community_details layout, holding the title area, back
 * icon, an XSmartRefreshLayout and an included comment-bottom binding. Its bindable variables are
 * a CommunityDetailsViewModel and a back-click BindingCommand. A subclass supplies the setters,
 * and the getters return what was last stored. The static inflate and bind methods route to
 * ViewDataBinding with the activity_community_details layout id, using the default component when
 * none is given.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.view.XSmartRefreshLayout;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.community.viewmodel.CommunityDetailsViewModel;

public abstract class ActivityCommunityDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final IncludeCommentBottomBinding includeCommentBottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final XSmartRefreshLayout xRefresh;

  @Bindable
  protected CommunityDetailsViewModel mVm;

  @Bindable
  protected BindingCommand mOnClickBack;

  protected ActivityCommunityDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTitle, IncludeCommentBottomBinding includeCommentBottom,
      ImageView ivBack, XSmartRefreshLayout xRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.includeCommentBottom = includeCommentBottom;
    // The comment bar is a nested binding, so it is registered as a child of this one.
    setContainedBinding(this.includeCommentBottom);
    this.ivBack = ivBack;
    this.xRefresh = xRefresh;
  }

  /**
   * This is abstract; the concrete binding also forwards the view model to the included comment
   * bar.
   */
  public abstract void setVm(@Nullable CommunityDetailsViewModel vm);

  @Nullable
  public CommunityDetailsViewModel getVm() {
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
  public static ActivityCommunityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This convenience overload supplies the default component and attaches the root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommunityDetailsBinding>inflateInternal(inflater, R.layout.activity_community_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached.
    return ViewDataBinding.<ActivityCommunityDetailsBinding>inflateInternal(inflater, R.layout.activity_community_details, null, false, component);
  }

  public static ActivityCommunityDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which binding to build for a view inflated from
    // activity_community_details.
    return (ActivityCommunityDetailsBinding)bind(component, view, R.layout.activity_community_details);
  }
}
