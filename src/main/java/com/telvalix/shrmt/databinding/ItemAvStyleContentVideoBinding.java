/*
 * Typed binding for the item_av_style_content_video layout. It exposes the CommonVideo player and
 * the XTextView title as fields and holds the bound AvItemViewModel. A concrete subclass supplies
 * setViewModel and the view updates. Every static inflate and bind overload goes through
 * ViewDataBinding with this layout id; the overloads without a component use DataBindingUtil's
 * default component.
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
import com.telvalix.shrmt.android.ui.av.viewmodel.AvItemViewModel;
import com.telvalix.shrmt.android.ui.widget.video.CommonVideo;

 abstract public class ItemAvStyleContentVideoBinding extends ViewDataBinding {
   public final CommonVideo commonVideo;
    public final XTextView tvValueContent;
    /**
     * Bindable, so listeners on this binding are told when a new model is assigned.
     */
    @Bindable
    protected AvItemViewModel mViewModel;
    /**
     * The subclass passes in the views it found in the layout; these final fields are assigned
     * once here and never change.
     */
    protected ItemAvStyleContentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonVideo commonVideo, XTextView tvValueContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonVideo = commonVideo;
        this.tvValueContent = tvValueContent;
    }
    /**
     * Implementations store the model and schedule a rebind, so the views change on the next
     * binding pass, not during this call.
     */
    public abstract void setViewModel(@Nullable AvItemViewModel ViewModel);

    @Nullable
    public AvItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAvStyleContentVideoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, parent still supplies layout params for the root, but the
        // root is not added to it.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAvStyleContentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ItemAvStyleContentVideoBinding>inflateInternal(inflater, R.layout.item_av_style_content_video, parent, attachToParent, component);
    }

    @NonNull
    public static ItemAvStyleContentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAvStyleContentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and no attaching give a detached root view with no parent layout params.
        return ViewDataBinding.<ItemAvStyleContentVideoBinding>inflateInternal(inflater, R.layout.item_av_style_content_video, null, false, component);
    }

    @NonNull
    public static ItemAvStyleContentVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAvStyleContentVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout; the layout id tells ViewDataBinding which
        // concrete class to build.
        return (ItemAvStyleContentVideoBinding)bind(component, view, R.layout.item_av_style_content_video);
    }
}
