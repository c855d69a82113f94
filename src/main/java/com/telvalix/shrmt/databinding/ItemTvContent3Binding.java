/*
 * Declares the typed view handles and the view-model slot for the item_tv_content_3 layout, plus
 * static helpers that either inflate that layout or attach to a view already inflated from it.
 * Each inflate and bind overload without a component argument forwards to its sibling with
 * DataBindingUtil's default component, and those siblings hand the layout id to the
 * ViewDataBinding base. The subclass supplies setViewModel, which turns a model change into view
 * updates.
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
import com.telvalix.shrmt.android.ui.tv.viewmodel.TVItemViewModel;
import com.telvalix.shrmt.android.ui.widget.XStateSwitchTextView;

public abstract class ItemTvContent3Binding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final XTextView tvTitle;
    @NonNull
    public final View viewLine;
    @NonNull
    public final XStateSwitchTextView xStateSwitchTextView;
    /**
     * Only the subclass's setViewModel writes this, and getViewModel returns null until a model
     * has been set.
     */
    @Bindable
    protected TVItemViewModel mViewModel;

    /**
     * Receives views already found in the inflated hierarchy; _localFieldCount tells the base how
     * many observable fields it may track for change listeners.
     */
    protected ItemTvContent3Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView ivIcon, TextView tvTime, XTextView tvTitle, View viewLine,
                                    XStateSwitchTextView xStateSwitchTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
        this.xStateSwitchTextView = xStateSwitchTextView;
    }

    public abstract void setViewModel(@Nullable TVItemViewModel viewModel);

    @Nullable
    public TVItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemTvContent3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTvContent3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the root still supplies layout parameters, but the inflated view
        // is not added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_tv_content_3, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTvContent3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTvContent3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no parent layout parameters and is left
        // detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_tv_content_3, null, false, component);
    }

    public static ItemTvContent3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTvContent3Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_tv_content_3; the layout id is passed
        // so the base can pick the matching binding.
        return (ItemTvContent3Binding) bind(component, view, R.layout.item_tv_content_3);
    }
}
