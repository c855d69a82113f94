/*
 * Declares the binding type for the rank item layout: it holds the container and tvValue1 views,
 * the bindable view model field, and static factories. Each inflate and bind overload resolves to
 * inflateInternal or the base bind for R.layout.item_live_rank_item. The overloads without a
 * component supply DataBindingUtil's default component. setViewModel is left to the implementing
 * class.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel;

public abstract class ItemLiveRankItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final XTextView tvValue1;

    /**
     * Assigned by the implementing class's setViewModel and returned as is by getViewModel; null
     * until a view model is set.
     */
    @Bindable
    protected LiveItemViewModel mViewModel;

    protected ItemLiveRankItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout llContainer, XTextView tvValue1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContainer = llContainer;
        this.tvValue1 = tvValue1;
    }

    public abstract void setViewModel(@Nullable LiveItemViewModel viewModel);

    @Nullable
    public LiveItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemLiveRankItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLiveRankItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLiveRankItemBinding>inflateInternal(inflater, R.layout.item_live_rank_item, root, attachToRoot, component);
    }
    @NonNull
    public static ItemLiveRankItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLiveRankItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root view is not added
        // to any container.
        return ViewDataBinding.<ItemLiveRankItemBinding>inflateInternal(inflater, R.layout.item_live_rank_item, null, false, component);
    }
    @NonNull
    public static ItemLiveRankItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLiveRankItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_live_rank_item.
        return (ItemLiveRankItemBinding)bind(component, view, R.layout.item_live_rank_item);
    }
}
