/*
 * Declares the public face of the fragment_home layout binding. It holds final fields for seven
 * views, plus two bindable variables kept in protected fields with getters and abstract setters.
 * Static factories either inflate R.layout.fragment_home or bind an existing view. Each factory
 * without a component argument passes DataBindingUtil's default component to its deprecated twin,
 * which calls the ViewDataBinding helpers.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.widget.HomeChannelTabLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final QMUIAlphaImageButton ivClickChannel;
    @NonNull
    public final RelativeLayout rlTab;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final HomeChannelTabLayout tabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final View viewStatusBar;
    @NonNull
    public final com.telvalix.common.widget.view.XLoadingLayout xLoadingLayout;
    /**
     * Protected so that the implementation's setter can store it; callers read it back through
     * getClickViewModel.
     */
    @Bindable
    protected com.telvalix.shrmt.android.ui.home.HomeFragment.ClickViewModel mClickViewModel;
    @Bindable
    protected com.telvalix.shrmt.android.ui.home.channel.HomeMineChannelViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed fields the subclass keeps, and it is forwarded
     * unchanged to ViewDataBinding.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , QMUIAlphaImageButton ivClickChannel
        , RelativeLayout rlTab
        , LinearLayout rootView
        , HomeChannelTabLayout tabLayout
        , androidx.viewpager.widget.ViewPager viewPager
        , View viewStatusBar
        , com.telvalix.common.widget.view.XLoadingLayout xLoadingLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClickChannel = ivClickChannel;
        this.rlTab = rlTab;
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.viewStatusBar = viewStatusBar;
        this.xLoadingLayout = xLoadingLayout;
    }
    /**
     * Abstract because the implementation decides whether a new value marks a dirty bit and
     * schedules a rebind.
     */
    public abstract void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.home.HomeFragment.ClickViewModel ClickViewModel);
    @Nullable
    public com.telvalix.shrmt.android.ui.home.HomeFragment.ClickViewModel getClickViewModel() {
        return mClickViewModel;
    }
    /**
     * The getter below only returns whatever was last stored, which may be null.
     */
    public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.channel.HomeMineChannelViewModel ViewModel);
    @Nullable
    public com.telvalix.shrmt.android.ui.home.channel.HomeMineChannelViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned binding's root view is
        // left detached.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated tree is added to root.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an inflated fragment_home layout. The
        // layout id selects which binding class is created.
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
