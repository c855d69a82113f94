/*
 * Declares typed handles for the eight views of the item_mine_style_content_video_3 layout and
 * holds the bindable HomeSubscribeItemViewModel. The views are two icons, two value texts, content
 * text, a like switch, and comment and share buttons. It has the same view set as the video_2
 * binding but no divider view. Static inflate and bind factories build the binding for that
 * layout. The overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated ones, which call ViewDataBinding.inflateInternal or bind. A subclass supplies the
 * located views through the protected constructor and implements setViewModel.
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

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel;
import com.telvalix.shrmt.android.ui.widget.XStateSwitchTextView;

public abstract class ItemMineStyleContentVideo3Binding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon1;
    @NonNull
    public final ImageView ivIcon2;
    @NonNull
    public final XTextView tvValue1;
    @NonNull
    public final TextView tvValue2;
    @NonNull
    public final QMUIAlphaTextView tvValueComment;
    @NonNull
    public final XTextView tvValueContent;
    /**
     * Uses the project's XStateSwitchTextView instead of a plain TextView.
     */
    @NonNull
    public final XStateSwitchTextView tvValueLike;
    /**
     * Comment and share are both QMUIAlphaTextView instances.
     */
    @NonNull
    public final QMUIAlphaTextView tvValueShare;
    /**
     * Returned by getViewModel. It is assigned only by a subclass, in setViewModel.
     */
    @Bindable
    protected HomeSubscribeItemViewModel mViewModel;

    /**
     * The arguments must follow this order. The subclass casts each slot of its bindings array to
     * the matching type before passing it in.
     */
    protected ItemMineStyleContentVideo3Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon1
            , ImageView ivIcon2, XTextView tvValue1, TextView tvValue2, QMUIAlphaTextView tvValueComment
            , XTextView tvValueContent, XStateSwitchTextView tvValueLike,
            QMUIAlphaTextView tvValueShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.tvValueComment = tvValueComment;
        this.tvValueContent = tvValueContent;
        this.tvValueLike = tvValueLike;
        this.tvValueShare = tvValueShare;
    }

    /**
     * Implementations decide whether storing the model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable HomeSubscribeItemViewModel ViewModel);

    @Nullable
    public HomeSubscribeItemViewModel getViewModel() {
        // Gives null until a model has been stored.
        return mViewModel;
    }

    @NonNull
    public static ItemMineStyleContentVideo3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMineStyleContentVideo3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters and the inflated view is not
        // added to it.
        return ViewDataBinding.<ItemMineStyleContentVideo3Binding>inflateInternal(inflater, com.telvalix.shrmt.R.layout.item_mine_style_content_video_3, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMineStyleContentVideo3Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, which ends in an inflate without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMineStyleContentVideo3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false yield a detached root view that has no parent layout parameters.
        return ViewDataBinding.<ItemMineStyleContentVideo3Binding>inflateInternal(inflater, com.telvalix.shrmt.R.layout.item_mine_style_content_video_3, null, false, component);
    }

    public static ItemMineStyleContentVideo3Binding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMineStyleContentVideo3Binding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast only matches when view is the root of item_mine_style_content_video_3.
        return (ItemMineStyleContentVideo3Binding)bind(component, view, com.telvalix.shrmt.R.layout.item_mine_style_content_video_3);
    }
}
