/*
 * Binds the item_live_detail_comment_item_message layout to a LiveMessageItemViewModel. It exposes
 * no view fields, only the model that a subclass sets and renders. The static inflate and bind
 * methods end in ViewDataBinding's inflateInternal or bind with this layout id. The overloads
 * without a component use DataBindingUtil's default component.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveMessageItemViewModel;

public abstract class ItemLiveDetailCommentItemMessageBinding extends ViewDataBinding {

    /**
     * The subclass's setViewModel writes this field; a direct assignment triggers no rebind.
     */
    @Bindable
    protected LiveMessageItemViewModel mViewModel;

    /**
     * Passes no view references, because this layout exposes no views as fields.
     */
    protected ItemLiveDetailCommentItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(LiveMessageItemViewModel viewModel);

    public LiveMessageItemViewModel getViewModel() {
        return mViewModel;
    }

    public static ItemLiveDetailCommentItemMessageBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveDetailCommentItemMessageBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only contributes layout params and the view is not added
        // to it.
        return ViewDataBinding.<ItemLiveDetailCommentItemMessageBinding>inflateInternal(inflater, R.layout.item_live_detail_comment_item_message, root, attachToRoot, component);
    }

    public static ItemLiveDetailCommentItemMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveDetailCommentItemMessageBinding inflate(LayoutInflater inflater,
            Object component) {
        // A null parent and false leave the inflated view detached and without parent layout
        // params.
        return ViewDataBinding.<ItemLiveDetailCommentItemMessageBinding>inflateInternal(inflater, R.layout.item_live_detail_comment_item_message, null, false, component);
    }

    public static ItemLiveDetailCommentItemMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveDetailCommentItemMessageBinding bind(View view, Object component) {
        // The cast succeeds only for a view inflated from item_live_detail_comment_item_message.
        return (ItemLiveDetailCommentItemMessageBinding)bind(component, view, R.layout.item_live_detail_comment_item_message);
    }
}
