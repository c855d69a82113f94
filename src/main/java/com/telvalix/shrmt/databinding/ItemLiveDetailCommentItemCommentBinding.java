/*
 * Binds the item_live_detail_comment_item_comment layout to a LiveMessageItemViewModel. It exposes
 * the logo image, the triangle image and the name text, and holds the model that a subclass's
 * setViewModel sets and renders. The static inflate and bind methods reach ViewDataBinding's
 * inflateInternal or bind with this layout id. The overloads without a component use
 * DataBindingUtil's default one.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveMessageItemViewModel;

public abstract class ItemLiveDetailCommentItemCommentBinding extends ViewDataBinding {

    public final ImageView ivLogo;
    /**
     * The subclass looks this view up by id; no model value is bound to it.
     */
    public final ImageView ivTriangle;
    public final XTextView tvName;
    /**
     * Set through the subclass's setViewModel, which also schedules a rebind. Assigning the field
     * directly leaves the views unchanged.
     */
    @Bindable
    protected LiveMessageItemViewModel mViewModel;

    /**
     * The subclass passes 0 for _localFieldCount, since no observable field is tracked.
     */
    protected ItemLiveDetailCommentItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLogo, ImageView ivTriangle, XTextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.ivTriangle = ivTriangle;
        this.tvName = tvName;
    }

    public abstract void setViewModel(LiveMessageItemViewModel viewModel);

    public LiveMessageItemViewModel getViewModel() {
        return mViewModel;
    }

    public static ItemLiveDetailCommentItemCommentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Supplies the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveDetailCommentItemCommentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout params and the new view stays
        // detached.
        return ViewDataBinding.<ItemLiveDetailCommentItemCommentBinding>inflateInternal(inflater, R.layout.item_live_detail_comment_item_comment, root, attachToRoot, component);
    }

    public static ItemLiveDetailCommentItemCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveDetailCommentItemCommentBinding inflate(LayoutInflater inflater,
            Object component) {
        // A null parent and false give a detached view without parent layout params.
        return ViewDataBinding.<ItemLiveDetailCommentItemCommentBinding>inflateInternal(inflater, R.layout.item_live_detail_comment_item_comment, null, false, component);
    }

    public static ItemLiveDetailCommentItemCommentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveDetailCommentItemCommentBinding bind(View view, Object component) {
        // Meaningful only for a view inflated from item_live_detail_comment_item_comment; another
        // layout's binding fails the cast.
        return (ItemLiveDetailCommentItemCommentBinding)bind(component, view, R.layout.item_live_detail_comment_item_comment);
    }
}
