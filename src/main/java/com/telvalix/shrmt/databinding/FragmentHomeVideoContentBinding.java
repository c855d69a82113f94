/*
 * Declares the public surface of the video-content binding: an XSmartRefreshLayout field, bindable
 * HomeVideoAdapter and HomeVideoViewModel variables with getters, and static factories for
 * fragment_home_video_content. The inflate and bind overloads without a component pass the default
 * one to the deprecated overloads. Those call ViewDataBinding's inflateInternal or bind with this
 * layout id. The subclass implements both setters.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeVideoContentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.telvalix.common.widget.view.XSmartRefreshLayout xSmartRefreshLayout;
    // variables
    @Bindable
    protected com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter mAdapter;
    @Bindable
    protected com.telvalix.shrmt.android.ui.home.video.HomeVideoViewModel mViewModel;

    /**
     * _localFieldCount sizes the base class's table of observed fields; the subclass passes 1 for
     * its content list.
     */
    protected FragmentHomeVideoContentBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , com.telvalix.common.widget.view.XSmartRefreshLayout xSmartRefreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.xSmartRefreshLayout = xSmartRefreshLayout;
    }

    /**
     * The setters must write mAdapter and mViewModel so that the getters and the bind pass see the
     * new values.
     */
    public abstract void setAdapter(@Nullable com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter Adapter);
    @Nullable
    public com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter getAdapter() {
        return mAdapter;
    }
    public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.video.HomeVideoViewModel ViewModel);
    @Nullable
    public com.telvalix.shrmt.android.ui.home.video.HomeVideoViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentHomeVideoContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeVideoContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root; the binding is returned
        // either way.
        return ViewDataBinding.<FragmentHomeVideoContentBinding>inflateInternal(inflater, com.telvalix.shrmt.R.layout.fragment_home_video_content, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHomeVideoContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeVideoContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the view detached for the caller to place.
        return ViewDataBinding.<FragmentHomeVideoContentBinding>inflateInternal(inflater, com.telvalix.shrmt.R.layout.fragment_home_video_content, null, false, component);
    }
    @NonNull
    public static FragmentHomeVideoContentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeVideoContentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view came from fragment_home_video_content.
        return (FragmentHomeVideoContentBinding)bind(component, view, com.telvalix.shrmt.R.layout.fragment_home_video_content);
    }
}
