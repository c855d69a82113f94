/*
 * Declares the title bar binding's public surface: one ImageView, a bindable ClickViewModel, and
 * static factories that inflate fragment_home_title_bar or bind an existing view. The overloads
 * without a component pass the default binding component to their deprecated counterparts. Those
 * call ViewDataBinding's inflateInternal or bind with this layout id. The concrete subclass
 * supplies setClickViewModel.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentHomeTitleBarBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView ivClickSearch1;
    // variables
    @Bindable
    protected com.telvalix.shrmt.android.ui.home.HomeFragment.ClickViewModel mClickViewModel;

    /**
     * Only stores the view reference, which the subclass passes in from its mapped bindings array.
     */
    protected FragmentHomeTitleBarBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.ImageView ivClickSearch1
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClickSearch1 = ivClickSearch1;
    }

    /**
     * Implementations must write mClickViewModel so that getClickViewModel returns the new value.
     */
    public abstract void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.home.HomeFragment.ClickViewModel ClickViewModel);
    @Nullable
    public com.telvalix.shrmt.android.ui.home.HomeFragment.ClickViewModel getClickViewModel() {
        return mClickViewModel;
    }
    @NonNull
    public static FragmentHomeTitleBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeTitleBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The binding created for this layout is returned. When attachToRoot is true, the inflated
        // view is also added to root.
        return ViewDataBinding.<FragmentHomeTitleBarBinding>inflateInternal(inflater, com.telvalix.shrmt.R.layout.fragment_home_title_bar, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHomeTitleBarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeTitleBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the inflated view unattached, for the caller to place.
        return ViewDataBinding.<FragmentHomeTitleBarBinding>inflateInternal(inflater, com.telvalix.shrmt.R.layout.fragment_home_title_bar, null, false, component);
    }
    @NonNull
    public static FragmentHomeTitleBarBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeTitleBarBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_home_title_bar.
        return (FragmentHomeTitleBarBinding)bind(component, view, com.telvalix.shrmt.R.layout.fragment_home_title_bar);
    }
}
