/*
 * Binds the item_live_anchor_item_tv layout to a LiveItemViewModel. It exposes the card, icon and
 * title views and holds the current model, while a concrete subclass implements setViewModel and
 * the rebinding. The static inflate and bind methods funnel into ViewDataBinding's inflateInternal
 * or bind with this layout id. The shorter overloads pass DataBindingUtil's default component.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel;

public abstract class ItemLiveAnchorItemTvBinding extends ViewDataBinding {

    /**
     * The subclass wires this card's click to the model's command.
     */
    public final CardView cvRoot;
    public final ImageView ivIcon;
    public final TextView tvValue1;
    /**
     * Written by the subclass's setViewModel, which also flags a rebind. A direct assignment
     * leaves the views stale.
     */
    @Bindable
    protected LiveItemViewModel mViewModel;

    /**
     * The subclass passes 0 for _localFieldCount because it observes no fields.
     */
    protected ItemLiveAnchorItemTvBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cvRoot, ImageView ivIcon, TextView tvValue1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvRoot = cvRoot;
        this.ivIcon = ivIcon;
        this.tvValue1 = tvValue1;
    }

    public abstract void setViewModel(LiveItemViewModel viewModel);

    public LiveItemViewModel getViewModel() {
        return mViewModel;
    }

    public static ItemLiveAnchorItemTvBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Falls back to the default component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveAnchorItemTvBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // When attachToRoot is true, the inflated view is added to root. When it is false, root
        // only provides layout params.
        return ViewDataBinding.<ItemLiveAnchorItemTvBinding>inflateInternal(inflater, R.layout.item_live_anchor_item_tv, root, attachToRoot, component);
    }

    public static ItemLiveAnchorItemTvBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveAnchorItemTvBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with false yields a detached view that has no parent layout params.
        return ViewDataBinding.<ItemLiveAnchorItemTvBinding>inflateInternal(inflater, R.layout.item_live_anchor_item_tv, null, false, component);
    }

    public static ItemLiveAnchorItemTvBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveAnchorItemTvBinding bind(View view, Object component) {
        // Valid only for a view inflated from item_live_anchor_item_tv; the cast fails for another
        // layout's binding.
        return (ItemLiveAnchorItemTvBinding)bind(component, view, R.layout.item_live_anchor_item_tv);
    }
}
