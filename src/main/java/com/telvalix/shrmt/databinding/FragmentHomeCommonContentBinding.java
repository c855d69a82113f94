/*
 * Declares the public face of the fragment_home_common_content layout binding. It holds the
 * refresh layout as a final field, plus a HomeCommonContentViewModel and a HomeCommonAdapter as
 * bindable variables with getters and abstract setters. Static factories either inflate the layout
 * or bind an existing view. The overloads without a component use DataBindingUtil's default
 * component and delegate to the deprecated ones that take a component.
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

import com.telvalix.shrmt.R;

public abstract class FragmentHomeCommonContentBinding extends ViewDataBinding {
    @NonNull
    public final com.telvalix.common.widget.view.XSmartRefreshLayout xSmartRefreshLayout;
    /**
     * Held for the implementation, which marks a dirty bit whenever it changes. The getters return
     * the last value set, possibly null.
     */
    @Bindable
    protected com.telvalix.shrmt.android.ui.home.viewmodel.HomeCommonContentViewModel mViewModel;
    @Bindable
    protected com.telvalix.shrmt.android.ui.home.adapter.HomeCommonAdapter mAdapter;

    protected FragmentHomeCommonContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.telvalix.common.widget.view.XSmartRefreshLayout xSmartRefreshLayout
    ) {
        // _localFieldCount tells ViewDataBinding how many observed fields the subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.xSmartRefreshLayout = xSmartRefreshLayout;
    }
    public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.viewmodel.HomeCommonContentViewModel ViewModel);
    @Nullable
    public com.telvalix.shrmt.android.ui.home.viewmodel.HomeCommonContentViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setAdapter(@Nullable com.telvalix.shrmt.android.ui.home.adapter.HomeCommonAdapter Adapter);
    @Nullable
    public com.telvalix.shrmt.android.ui.home.adapter.HomeCommonAdapter getAdapter() {
        return mAdapter;
    }
    @NonNull
    public static FragmentHomeCommonContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeCommonContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the root view comes back detached.
        return ViewDataBinding.<FragmentHomeCommonContentBinding>inflateInternal(inflater, R.layout.fragment_home_common_content, null, false, component);
    }
    @NonNull
    public static FragmentHomeCommonContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeCommonContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated tree is added to root.
        return ViewDataBinding.<FragmentHomeCommonContentBinding>inflateInternal(inflater, R.layout.fragment_home_common_content, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHomeCommonContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeCommonContentBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated fragment_home_common_content layout for the cast to
        // hold.
        return (FragmentHomeCommonContentBinding)bind(component, view, R.layout.fragment_home_common_content);
    }
}
