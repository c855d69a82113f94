/*
 * Typed binding for the item_av_style_content_video_comment layout. It exposes an icon, a time
 * text, a title and a divider view as fields and holds the bound AvItemViewModel, while a concrete
 * subclass supplies setViewModel. Every static inflate and bind overload goes through
 * ViewDataBinding with this layout id; the overloads without a component use DataBindingUtil's
 * default component.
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
import com.telvalix.shrmt.android.ui.av.viewmodel.AvItemViewModel;

 abstract public class ItemAvStyleContentVideoCommentBinding extends ViewDataBinding {
   /**
    * The concrete binding's expressions write to none of these four views; they are exposed only
    * so callers can reach them directly.
    */
   public final ImageView ivIcon;
    public final TextView tvTime;
    public final XTextView tvTitle;
    public final View viewLine;
    /**
     * Bindable, so listeners on this binding are told when a new model is assigned.
     */
    @Bindable
    protected AvItemViewModel mViewModel;
    /**
     * The subclass passes in views found by id in the layout; the final fields are set once here.
     */
    protected ItemAvStyleContentVideoCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon, TextView tvTime, XTextView tvTitle, View viewLine
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }
    /**
     * Implementations store the model and schedule a rebind; the views update on a later pass.
     */
    public abstract void setViewModel(@Nullable AvItemViewModel ViewModel);

    @Nullable
    public AvItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAvStyleContentVideoCommentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, parent still supplies layout params for the root, but the
        // root is not added to it.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAvStyleContentVideoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ItemAvStyleContentVideoCommentBinding>inflateInternal(inflater, R.layout.item_av_style_content_video_comment, parent, attachToParent, component);
    }

    @NonNull
    public static ItemAvStyleContentVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAvStyleContentVideoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and no attaching give a detached root view with no parent layout params.
        return ViewDataBinding.<ItemAvStyleContentVideoCommentBinding>inflateInternal(inflater, R.layout.item_av_style_content_video_comment, null, false, component);
    }

    @NonNull
    public static ItemAvStyleContentVideoCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAvStyleContentVideoCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout; the layout id selects the concrete class.
        return (ItemAvStyleContentVideoCommentBinding)bind(component, view, R.layout.item_av_style_content_video_comment);
    }
}
