/*
 * Declares the binding for the item_av_style_content_menu layout, which exposes no view fields and
 * one AvItemViewModel variable. The variable is read through getViewModel and set through the
 * abstract setViewModel. The inflate and bind overloads all resolve to this layout id, using
 * DataBindingUtil's default component unless a component is passed.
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
import com.telvalix.shrmt.android.ui.av.viewmodel.AvItemViewModel;

public abstract class ItemAvStyleContentMenuBinding extends ViewDataBinding {
    @Bindable
    protected AvItemViewModel mViewModel;

    /**
     * Only the component, the root and the observable field count go to the base, since no views
     * are exposed.
     */
    protected ItemAvStyleContentMenuBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable AvItemViewModel viewModel);

    @Nullable
    public AvItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAvStyleContentMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is added to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAvStyleContentMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemAvStyleContentMenuBinding>inflateInternal(inflater, R.layout.item_av_style_content_menu, root, attachToRoot, component);
    }
    @NonNull
    public static ItemAvStyleContentMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving placement of the root view to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAvStyleContentMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemAvStyleContentMenuBinding>inflateInternal(inflater, R.layout.item_av_style_content_menu, null, false, component);
    }
    /**
     * Binds an existing view inflated from item_av_style_content_menu, using the default
     * component.
     */
    @NonNull
    public static ItemAvStyleContentMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAvStyleContentMenuBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemAvStyleContentMenuBinding)bind(component, view, R.layout.item_av_style_content_menu);
    }
}
