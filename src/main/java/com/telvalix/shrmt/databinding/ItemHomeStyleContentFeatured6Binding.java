/*
 * Declares the views and view-model slot that a featured-content row exposes, plus static
 * factories that inflate or attach that layout and return it as this type. Each factory ends in
 * inflateInternal or bind with the item_home_style_content_featured_6 layout. The overloads
 * without a component fill in DataBindingUtil's default one. Subclasses supply setViewModel, which
 * must store into mViewModel for getViewModel to return it.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel;

public abstract class ItemHomeStyleContentFeatured6Binding extends ViewDataBinding {

    public final ImageView ivIcon1;

    public final ImageView ivIcon2;

    public final LinearLayout llytClickMore;

    public final TextView tvValueContent;

    public final XTextView tvValueTitle;

    @Bindable
    protected HomeFeaturedItemViewModel mViewModel;

    /**
     * The views are assigned in argument order, so the order in a subclass's super call decides
     * which field each view lands in.
     */
    protected ItemHomeStyleContentFeatured6Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon1, ImageView ivIcon2, LinearLayout llytClickMore, TextView tvValueContent, XTextView tvValueTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.llytClickMore = llytClickMore;
        this.tvValueContent = tvValueContent;
        this.tvValueTitle = tvValueTitle;
    }

    public abstract void setViewModel(@Nullable HomeFeaturedItemViewModel viewModel);

    @Nullable
    public HomeFeaturedItemViewModel getViewModel() {
        return mViewModel;
    }

    public static ItemHomeStyleContentFeatured6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component so both overloads build the binding the same way;
        // attachToRoot decides whether the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeStyleContentFeatured6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemHomeStyleContentFeatured6Binding) inflateInternal(inflater, R.layout.item_home_style_content_featured_6, root, attachToRoot, component);
    }

    public static ItemHomeStyleContentFeatured6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeStyleContentFeatured6Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller has to add the returned root
        // view itself.
        return (ItemHomeStyleContentFeatured6Binding) inflateInternal(inflater, R.layout.item_home_style_content_featured_6, null, false, component);
    }

    public static ItemHomeStyleContentFeatured6Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomeStyleContentFeatured6Binding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view instead of inflating one; the cast expects that view to have been
        // built from this same layout.
        return (ItemHomeStyleContentFeatured6Binding)bind(component, view, R.layout.item_home_style_content_featured_6);
    }
}
