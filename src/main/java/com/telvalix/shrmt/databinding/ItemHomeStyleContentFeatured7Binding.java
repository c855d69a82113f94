/*
 * Declares the views and view-model slot for a featured row made of four image views and a
 * more-link container, with static factories that inflate or attach that layout and return it as
 * this type. Every factory resolves to inflateInternal or bind with the
 * item_home_style_content_featured_7 layout. The overloads without a component use
 * DataBindingUtil's default component. Subclasses implement setViewModel and store the model in
 * mViewModel, which getViewModel returns.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel;

public abstract class ItemHomeStyleContentFeatured7Binding extends ViewDataBinding {

    public final ImageView ivIcon1;

    public final ImageView ivIcon2;

    public final ImageView ivIcon3;

    public final ImageView ivIcon4;

    public final LinearLayout llytClickMore;

    @Bindable
    protected HomeFeaturedItemViewModel mViewModel;

    /**
     * The five views are assigned in argument order, so the order in a subclass's super call
     * decides which field each view lands in.
     */
    protected ItemHomeStyleContentFeatured7Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon1, ImageView ivIcon2, ImageView ivIcon3, ImageView ivIcon4, LinearLayout llytClickMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.ivIcon4 = ivIcon4;
        this.llytClickMore = llytClickMore;
    }

    public abstract void setViewModel(@Nullable HomeFeaturedItemViewModel viewModel);

    @Nullable
    public HomeFeaturedItemViewModel getViewModel() {
        return mViewModel;
    }

    public static ItemHomeStyleContentFeatured7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeStyleContentFeatured7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemHomeStyleContentFeatured7Binding) inflateInternal(inflater, R.layout.item_home_style_content_featured_7, root, attachToRoot, component);
    }

    public static ItemHomeStyleContentFeatured7Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeStyleContentFeatured7Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, leaving the caller to place the returned
        // root view.
        return (ItemHomeStyleContentFeatured7Binding) inflateInternal(inflater, R.layout.item_home_style_content_featured_7, null, false, component);
    }

    public static ItemHomeStyleContentFeatured7Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeStyleContentFeatured7Binding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already-inflated view; the cast expects that view to come from this same
        // layout.
        return (ItemHomeStyleContentFeatured7Binding)bind(component, view, R.layout.item_home_style_content_featured_7);
    }
}
