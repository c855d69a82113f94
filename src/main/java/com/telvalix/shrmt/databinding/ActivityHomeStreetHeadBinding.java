/*
 * Declares the view fields and the view model variable for the street home header layout, with
 * static entry points that inflate it or bind a view already inflated from it. The five view
 * references are final and are set once by the constructor from the order the subclass passes.
 * setViewModel is left to a subclass, and getViewModel returns mViewModel as stored, which may be
 * null. Overloads without a component argument use DataBindingUtil's default component.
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

public abstract class ActivityHomeStreetHeadBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flTitleBar;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final com.telvalix.common.widget.view.XOptionalImgView tvClickSubscribe;
    @NonNull
    public final com.telvalix.common.widget.XTextView tvValue1;
    @NonNull
    public final android.widget.TextView tvValue2;
    /**
     * Holds the view model the subclass binds from; it stays null until setViewModel runs.
     */
    @Bindable
    protected com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots; views are stored
     * as given, so the subclass must pass them in this parameter order.
     */
    protected ActivityHomeStreetHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flTitleBar, android.widget.ImageView ivIcon, com.telvalix.common.widget.view.XOptionalImgView tvClickSubscribe, com.telvalix.common.widget.XTextView tvValue1, android.widget.TextView tvValue2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTitleBar = flTitleBar;
        this.ivIcon = ivIcon;
        this.tvClickSubscribe = tvClickSubscribe;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
    }

    /**
     * The subclass stores the view model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel viewModel);

    @Nullable
    public com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * With attachToRoot true, the layout is added to root, which may be null.
     */
    @NonNull
    public static ActivityHomeStreetHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomeStreetHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_home_street_head and returns the binding
        // created for it.
        return ViewDataBinding.<ActivityHomeStreetHeadBinding>inflateInternal(inflater, R.layout.activity_home_street_head, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHomeStreetHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomeStreetHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the result is not attached and no parent layout params apply.
        return ViewDataBinding.<ActivityHomeStreetHeadBinding>inflateInternal(inflater, R.layout.activity_home_street_head, null, false, component);
    }
    @NonNull
    public static ActivityHomeStreetHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomeStreetHeadBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_home_street_head.
        return (ActivityHomeStreetHeadBinding)bind(component, view, R.layout.activity_home_street_head);
    }
}
