/*
 * Declares the typed binding for the layout item_home_style_content_video_2. It exposes the video
 * widget, the content text view and a title text view, and it holds the HomeVideoItemViewModel
 * that a concrete subclass writes into the bound views. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with this layout's resource id, so callers get
 * the concrete subclass typed as this class. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.video.HomeVideoItemViewModel;
import com.telvalix.shrmt.android.ui.widget.video.CommonVideo;

public abstract class ItemHomeStyleContentVideo2Binding extends ViewDataBinding {
    @NonNull
    public final CommonVideo commonVideo;
    @NonNull
    public final XTextView tvValueContent;
    /**
     * ItemHomeStyleContentVideo2BindingImpl binds no model value to this view; it is only located
     * by id and exposed to callers.
     */
    @NonNull
    public final TextView tvValueTitle;
    /**
     * Set only through the subclass's setViewModel, so getViewModel returns null until a model has
     * been assigned.
     */
    @Bindable
    protected HomeVideoItemViewModel mViewModel;

    protected ItemHomeStyleContentVideo2Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                                CommonVideo commonVideo, XTextView tvValueContent, TextView tvValueTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonVideo = commonVideo;
        this.tvValueContent = tvValueContent;
        this.tvValueTitle = tvValueTitle;
    }

    /**
     * Implementations store the model, flag it dirty and request a rebind, so the views update
     * only on the next binding pass.
     */
    public abstract void setViewModel(@Nullable HomeVideoItemViewModel viewModel);

    @Nullable
    public HomeVideoItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemHomeStyleContentVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeStyleContentVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a root and attachToRoot false, the inflated view gets layout params from the parent
        // but is not added to it.
        return ViewDataBinding.<ItemHomeStyleContentVideo2Binding>inflateInternal(inflater, R.layout.item_home_style_content_video_2, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHomeStyleContentVideo2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeStyleContentVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view is returned detached and has no parent-derived
        // layout params.
        return ViewDataBinding.<ItemHomeStyleContentVideo2Binding>inflateInternal(inflater, R.layout.item_home_style_content_video_2, null, false, component);
    }

    @NonNull
    public static ItemHomeStyleContentVideo2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeStyleContentVideo2Binding bind(@NonNull View view, @Nullable Object component) {
        // The given view has to be the root of this layout, because the result is cast to this
        // binding type.
        return (ItemHomeStyleContentVideo2Binding) bind(component, view, R.layout.item_home_style_content_video_2);
    }
}
