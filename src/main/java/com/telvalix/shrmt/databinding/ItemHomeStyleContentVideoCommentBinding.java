/*
 * Declares the typed binding for the layout item_home_style_content_video_comment. It exposes an
 * icon, a time text, a title text and a divider view, and it holds the HomeVideoItemViewModel that
 * the concrete subclass uses to drive a like toggle. Every static inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with this layout's resource id, and the result is
 * cast to this type. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import com.telvalix.shrmt.android.ui.home.video.HomeVideoItemViewModel;

public abstract class ItemHomeStyleContentVideoCommentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final XTextView tvTitle;
    /**
     * Typed as a plain View because only its presence in the layout is exposed.
     */
    @NonNull
    public final View viewLine;
    /**
     * Assigned only by the subclass's setViewModel, so getViewModel returns null until then.
     */
    @Bindable
    protected HomeVideoItemViewModel mViewModel;

    protected ItemHomeStyleContentVideoCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                      ImageView ivIcon, TextView tvTime, XTextView tvTitle, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    /**
     * Implementations store the model, set a dirty bit and request a rebind. The like toggle is
     * then bound on the next pass.
     */
    public abstract void setViewModel(@Nullable HomeVideoItemViewModel viewModel);

    @Nullable
    public HomeVideoItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemHomeStyleContentVideoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeStyleContentVideoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a root and attachToRoot false, the inflated view gets layout params from the parent
        // but stays unattached.
        return ViewDataBinding.<ItemHomeStyleContentVideoCommentBinding>inflateInternal(inflater, R.layout.item_home_style_content_video_comment, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHomeStyleContentVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeStyleContentVideoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is detached and has no parent-derived layout
        // params.
        return ViewDataBinding.<ItemHomeStyleContentVideoCommentBinding>inflateInternal(inflater, R.layout.item_home_style_content_video_comment, null, false, component);
    }

    @NonNull
    public static ItemHomeStyleContentVideoCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeStyleContentVideoCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // The given view has to be this layout's root, because the result is cast to this binding
        // type.
        return (ItemHomeStyleContentVideoCommentBinding) bind(component, view, R.layout.item_home_style_content_video_comment);
    }
}
