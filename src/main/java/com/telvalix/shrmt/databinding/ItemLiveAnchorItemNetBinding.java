/*
 * Binds the item_live_anchor_item_net layout to a LiveItemViewModel. It holds the card, icon and
 * title views taken from that layout, plus the current view model, and a concrete subclass
 * supplies setViewModel and the rebinding. Every static inflate and bind entry point ends in
 * ViewDataBinding's inflateInternal or bind with this layout id. The shorter overloads supply
 * DataBindingUtil's default component. Callers either inflate a new view or attach to one already
 * inflated, then set the view model so the views get filled.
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

public abstract class ItemLiveAnchorItemNetBinding extends ViewDataBinding {

    /**
     * The subclass routes this card's click to the view model's command.
     */
    public final CardView cvRoot;
    public final ImageView ivIcon;
    public final TextView tvValue1;
    /**
     * The subclass's setViewModel writes this field and then marks the binding dirty. Assigning
     * the field directly schedules no rebind, so the views keep their old values.
     */
    @Bindable
    protected LiveItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
     * 0.
     */
    protected ItemLiveAnchorItemNetBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cvRoot, ImageView ivIcon, TextView tvValue1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvRoot = cvRoot;
        this.ivIcon = ivIcon;
        this.tvValue1 = tvValue1;
    }

    public abstract void setViewModel(LiveItemViewModel viewModel);

    public LiveItemViewModel getViewModel() {
        return mViewModel;
    }

    public static ItemLiveAnchorItemNetBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so a component installed there applies to this
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveAnchorItemNetBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // Follows LayoutInflater's rules: with attachToRoot false, root only supplies layout
        // params and the new view is not added to it.
        return ViewDataBinding.<ItemLiveAnchorItemNetBinding>inflateInternal(inflater, R.layout.item_live_anchor_item_net, root, attachToRoot, component);
    }

    public static ItemLiveAnchorItemNetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveAnchorItemNetBinding inflate(LayoutInflater inflater, Object component) {
        // Passing a null parent and false gives the view no parent layout params and leaves it
        // detached.
        return ViewDataBinding.<ItemLiveAnchorItemNetBinding>inflateInternal(inflater, R.layout.item_live_anchor_item_net, null, false, component);
    }

    public static ItemLiveAnchorItemNetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveAnchorItemNetBinding bind(View view, Object component) {
        // The cast holds only if the view was inflated from item_live_anchor_item_net, because
        // bind picks its mapping by that layout id.
        return (ItemLiveAnchorItemNetBinding)bind(component, view, R.layout.item_live_anchor_item_net);
    }
}
