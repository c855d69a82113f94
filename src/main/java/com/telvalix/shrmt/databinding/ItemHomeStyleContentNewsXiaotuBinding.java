/*
 * Declares the abstract binding for the small-image news item layout, exposing an icon, a content
 * text view, a time text view and the HomeNewsItemViewModel variable, while the concrete
 * setViewModel comes from the generated subclass. The inflate and bind factories route to
 * ViewDataBinding.inflateInternal or bind with this layout's id. The overloads without a component
 * use DataBindingUtil's default component.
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
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.news.HomeNewsItemViewModel;

public abstract class ItemHomeStyleContentNewsXiaotuBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final XTextView tvValueContent;
    @NonNull
    public final TextView tvValueTime;

    /**
     * The subclass setViewModel stores into this field, and getViewModel returns it unchanged.
     */
    @Bindable
    protected HomeNewsItemViewModel mViewModel;

    /**
     * The argument order is icon, content, time; the implementation passes slots 2, 1 and 3 in
     * that order.
     */
    protected ItemHomeStyleContentNewsXiaotuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , XTextView tvValueContent
        , TextView tvValueTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvValueContent = tvValueContent;
        this.tvValueTime = tvValueTime;
    }

    public abstract void setViewModel(@Nullable HomeNewsItemViewModel viewModel);

    @Nullable
    public HomeNewsItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemHomeStyleContentNewsXiaotuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view joins root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHomeStyleContentNewsXiaotuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemHomeStyleContentNewsXiaotuBinding>inflateInternal(inflater, R.layout.item_home_style_content_news_xiaotu, root, attachToRoot, component);
    }
    @NonNull
    public static ItemHomeStyleContentNewsXiaotuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHomeStyleContentNewsXiaotuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false gives a detached view with no parent layout parameters.
        return ViewDataBinding.<ItemHomeStyleContentNewsXiaotuBinding>inflateInternal(inflater, R.layout.item_home_style_content_news_xiaotu, null, false, component);
    }
    public static ItemHomeStyleContentNewsXiaotuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHomeStyleContentNewsXiaotuBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from item_home_style_content_news_xiaotu.
        return (ItemHomeStyleContentNewsXiaotuBinding)bind(component, view, R.layout.item_home_style_content_news_xiaotu);
    }
}
