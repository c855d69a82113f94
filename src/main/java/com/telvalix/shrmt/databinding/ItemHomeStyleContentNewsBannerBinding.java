/*
 * Declares the abstract binding for the news banner item layout, exposing its CommonBannerView and
 * the HomeBannerItemViewModel variable, while the concrete setViewModel comes from the generated
 * subclass. Each inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with
 * this layout's id. The overloads without a component pass DataBindingUtil's default component.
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
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeBannerItemViewModel;
import com.telvalix.shrmt.android.ui.widget.CommonBannerView;

public abstract class ItemHomeStyleContentNewsBannerBinding extends ViewDataBinding {
    @NonNull
    public final CommonBannerView bannerView;

    /**
     * Only the subclass setViewModel assigns this field, and getViewModel returns it without
     * triggering any rebind.
     */
    @Bindable
    protected HomeBannerItemViewModel mViewModel;

    /**
     * The local field count tells the base class how many observables the subclass may register;
     * the implementation passes 1, for the banner list.
     */
    protected ItemHomeStyleContentNewsBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonBannerView bannerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
    }

    public abstract void setViewModel(@Nullable HomeBannerItemViewModel viewModel);

    @Nullable
    public HomeBannerItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemHomeStyleContentNewsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHomeStyleContentNewsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemHomeStyleContentNewsBannerBinding>inflateInternal(inflater, R.layout.item_home_style_content_news_banner, root, attachToRoot, component);
    }
    @NonNull
    public static ItemHomeStyleContentNewsBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHomeStyleContentNewsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means the view is created detached, with no parent
        // layout parameters applied.
        return ViewDataBinding.<ItemHomeStyleContentNewsBannerBinding>inflateInternal(inflater, R.layout.item_home_style_content_news_banner, null, false, component);
    }
    public static ItemHomeStyleContentNewsBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHomeStyleContentNewsBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_home_style_content_news_banner, so that
        // the base bind resolves to this binding type.
        return (ItemHomeStyleContentNewsBannerBinding)bind(component, view, R.layout.item_home_style_content_news_banner);
    }
}
