/*
 * Declares typed handles for the views of the item_mine_style_content_video_1 layout: an icon, a
 * content XTextView, a read-count view and a time view. It also holds the bindable
 * HomeCommonItemViewModel. Static factories inflate or bind that layout. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the ones that take one, and
 * those call ViewDataBinding's inflateInternal or bind with this layout's resource id. A subclass
 * supplies the located views through the protected constructor and implements setViewModel.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel;

public abstract class ItemMineStyleContentVideo1Binding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final XTextView tvValueContent;
    @NonNull
    public final TextView tvValueReadNum;
    @NonNull
    public final TextView tvValueTime;
    /**
     * Kept here so getViewModel can return it. Only subclasses assign it, inside setViewModel.
     */
    @Bindable
    protected HomeCommonItemViewModel mViewModel;

    /**
     * The views arrive already located by the subclass. _localFieldCount tells the superclass how
     * many observed fields to track.
     */
    protected ItemMineStyleContentVideo1Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon
            , XTextView tvValueContent, TextView tvValueReadNum, TextView tvValueTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvValueContent = tvValueContent;
        this.tvValueReadNum = tvValueReadNum;
        this.tvValueTime = tvValueTime;
    }

    /**
     * Subclasses decide whether storing a model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable HomeCommonItemViewModel ViewModel);

    @Nullable
    public HomeCommonItemViewModel getViewModel() {
        // Returns null until a model has been set.
        return mViewModel;
    }

    @NonNull
    public static ItemMineStyleContentVideo1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMineStyleContentVideo1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // is not added to it.
        return ViewDataBinding.<ItemMineStyleContentVideo1Binding>inflateInternal(inflater, com.telvalix.shrmt.R.layout.item_mine_style_content_video_1, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMineStyleContentVideo1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMineStyleContentVideo1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing no parent and false returns a detached root view with no parent layout
        // parameters.
        return ViewDataBinding.<ItemMineStyleContentVideo1Binding>inflateInternal(inflater, com.telvalix.shrmt.R.layout.item_mine_style_content_video_1, null, false, component);
    }

    public static ItemMineStyleContentVideo1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMineStyleContentVideo1Binding bind(@NonNull View view,
            @Nullable Object component) {
        // view must be the root of item_mine_style_content_video_1 for this cast to yield the
        // right binding.
        return (ItemMineStyleContentVideo1Binding)bind(component, view, com.telvalix.shrmt.R.layout.item_mine_style_content_video_1);
    }
}
