/*
 * Declares the public surface of the video-channel binding: a LinearLayout root, a
 * HomeVideoChannelTabLayout, a ViewPager and an XLoadingLayout as final fields, plus a bindable
 * HomeVideoViewModel. Static factories inflate fragment_home_video_channel or bind an existing
 * view. The overloads without a component pass the default binding component to the deprecated
 * ones, which call ViewDataBinding's inflateInternal or bind with this layout id. The subclass
 * implements setViewModel.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeVideoChannelBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout rootView;
    @NonNull
    public final com.telvalix.shrmt.android.ui.home.widget.HomeVideoChannelTabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final com.telvalix.common.widget.view.XLoadingLayout xLoadingLayout;
    // variables
    @Bindable
    protected com.telvalix.shrmt.android.ui.home.video.HomeVideoViewModel mViewModel;

    /**
     * Stores the four views in the order the subclass passes them. The subclass takes them from
     * its mapped bindings array by index.
     */
    protected FragmentHomeVideoChannelBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.LinearLayout rootView
        , com.telvalix.shrmt.android.ui.home.widget.HomeVideoChannelTabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager
        , com.telvalix.common.widget.view.XLoadingLayout xLoadingLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.xLoadingLayout = xLoadingLayout;
    }

    /**
     * getViewModel returns whatever the implementation stored in mViewModel.
     */
    public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.video.HomeVideoViewModel ViewModel);
    @Nullable
    public com.telvalix.shrmt.android.ui.home.video.HomeVideoViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentHomeVideoChannelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeVideoChannelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated hierarchy is added to root; the binding is
        // returned either way.
        return ViewDataBinding.<FragmentHomeVideoChannelBinding>inflateInternal(inflater, com.telvalix.shrmt.R.layout.fragment_home_video_channel, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHomeVideoChannelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeVideoChannelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the view unattached so the caller can add it.
        return ViewDataBinding.<FragmentHomeVideoChannelBinding>inflateInternal(inflater, com.telvalix.shrmt.R.layout.fragment_home_video_channel, null, false, component);
    }
    @NonNull
    public static FragmentHomeVideoChannelBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeVideoChannelBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_home_video_channel.
        return (FragmentHomeVideoChannelBinding)bind(component, view, com.telvalix.shrmt.R.layout.fragment_home_video_channel);
    }
}
