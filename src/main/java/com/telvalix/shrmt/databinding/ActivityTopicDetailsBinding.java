/*
 * Declares typed handles to the views of the topic details layout, two bindable variables, and
 * static factories that inflate or attach that layout and return the binding. Every factory goes
 * through the data binding runtime with R.layout.activity_topic_details, and the object it returns
 * is a concrete subclass, which implements the two abstract setters and writes mVm and
 * mOnClickBack. The getters only read those fields.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telvalix.common.widget.view.XSmartRefreshLayout;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.community.viewmodel.TopicDetailsViewModel;

public abstract class ActivityTopicDetailsBinding extends ViewDataBinding {
    @NonNull
    public final CollapsingToolbarLayout CollapsingToolbarLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ConstraintLayout clFold;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCamera;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvDiscuss;
    @NonNull
    public final TextView tvGuide;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTopic;
    @NonNull
    public final View viewStatusBar;
    @NonNull
    public final LinearLayout viewTitle1;
    @NonNull
    public final XSmartRefreshLayout xRefresh;
    /**
     * Holds the last value handed to setVm; this class only reads it.
     */
    @Bindable
    protected TopicDetailsViewModel mVm;
    /**
     * Holds the last command handed to setOnClickBack.
     */
    @Bindable
    protected BindingCommand mOnClickBack;

    /**
     * Stores the views the runtime found in the inflated layout; _localFieldCount sizes the slots
     * the subclass uses to watch observables.
     */
    protected ActivityTopicDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CollapsingToolbarLayout CollapsingToolbarLayout, AppBarLayout appBarLayout,
        ConstraintLayout clFold, ImageView ivAvatar, ImageView ivBack, ImageView ivCamera,
        ImageView ivHead, Toolbar toolbar, TextView tvDiscuss, TextView tvGuide, TextView tvLabel,
        TextView tvTitle, TextView tvTopic, View viewStatusBar, LinearLayout viewTitle1,
        XSmartRefreshLayout xRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.CollapsingToolbarLayout = CollapsingToolbarLayout;
        this.appBarLayout = appBarLayout;
        this.clFold = clFold;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivCamera = ivCamera;
        this.ivHead = ivHead;
        this.toolbar = toolbar;
        this.tvDiscuss = tvDiscuss;
        this.tvGuide = tvGuide;
        this.tvLabel = tvLabel;
        this.tvTitle = tvTitle;
        this.tvTopic = tvTopic;
        this.viewStatusBar = viewStatusBar;
        this.viewTitle1 = viewTitle1;
        this.xRefresh = xRefresh;
    }

    public abstract void setVm(@Nullable TopicDetailsViewModel vm);

    @Nullable
    public TopicDetailsViewModel getVm() {
        return mVm;
    }

    public abstract void setOnClickBack(@Nullable BindingCommand onClickBack);

    @Nullable
    public BindingCommand getOnClickBack() {
        return mOnClickBack;
    }

    @NonNull
    public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil; when attachToRoot is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component overload that the parent-taking factory forwards to.
     */
    @NonNull
    @Deprecated
    public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ActivityTopicDetailsBinding)ViewDataBinding.<ActivityTopicDetailsBinding>inflateInternal(inflater, R.layout.activity_topic_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and leaves the view unattached; the caller adds it to a
        // hierarchy.
        return (ActivityTopicDetailsBinding)ViewDataBinding.<ActivityTopicDetailsBinding>inflateInternal(inflater, R.layout.activity_topic_details, null, false, component);
    }

    /**
     * Wraps an already inflated view of this layout instead of inflating a new one.
     */
    public static ActivityTopicDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTopicDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTopicDetailsBinding)bind(component, view, R.layout.activity_topic_details);
    }
}
