/*
 * Declares the typed binding for the layout item_home_style_content_video_1. It exposes the video
 * widget and the content text view as fields, and it holds the HomeVideoItemViewModel that a
 * concrete subclass writes into those views. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout's resource id, so callers get the
 * concrete subclass typed as this class. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.video.HomeVideoItemViewModel;
import com.telvalix.shrmt.android.ui.widget.video.CommonVideo;

public abstract class ItemHomeStyleContentVideo1Binding extends ViewDataBinding {
    @NonNull
    public final CommonVideo commonVideo;
    @NonNull
    public final XTextView tvValueContent;
    /**
     * Written only through the subclass's setViewModel, so getViewModel returns null until a model
     * has been set.
     */
    @Bindable
    protected HomeVideoItemViewModel mViewModel;

    protected ItemHomeStyleContentVideo1Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                                CommonVideo commonVideo, XTextView tvValueContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonVideo = commonVideo;
        this.tvValueContent = tvValueContent;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind, so the views change
     * only when the pending binding pass runs.
     */
    public abstract void setViewModel(@Nullable HomeVideoItemViewModel viewModel);

    @Nullable
    public HomeVideoItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemHomeStyleContentVideo1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeStyleContentVideo1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a root and attachToRoot false, the inflated view gets layout params from the parent
        // but is not added to it.
        return ViewDataBinding.<ItemHomeStyleContentVideo1Binding>inflateInternal(inflater, R.layout.item_home_style_content_video_1, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHomeStyleContentVideo1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeStyleContentVideo1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view is returned detached and has no parent-derived
        // layout params.
        return ViewDataBinding.<ItemHomeStyleContentVideo1Binding>inflateInternal(inflater, R.layout.item_home_style_content_video_1, null, false, component);
    }

    @NonNull
    public static ItemHomeStyleContentVideo1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeStyleContentVideo1Binding bind(@NonNull View view, @Nullable Object component) {
        // The given view has to be the root of this layout, because the result is cast to this
        // binding type.
        return (ItemHomeStyleContentVideo1Binding) bind(component, view, R.layout.item_home_style_content_video_1);
    }
}
