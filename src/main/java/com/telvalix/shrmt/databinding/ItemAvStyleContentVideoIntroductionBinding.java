/*
 * Typed binding for the item_av_style_content_video_introduction layout. It exposes no view
 * fields, only the bindable AvItemViewModel that a concrete subclass stores through setViewModel.
 * Every static inflate and bind overload goes through ViewDataBinding with this layout id; the
 * overloads without a component use DataBindingUtil's default component.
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

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.viewmodel.AvItemViewModel;

 abstract public class ItemAvStyleContentVideoIntroductionBinding extends ViewDataBinding {
  /**
   * Bindable, so listeners on this binding are told when a new model is assigned.
   */
  @Bindable
    protected AvItemViewModel mViewModel;
    protected ItemAvStyleContentVideoIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations store the model and schedule a rebind rather than touching views directly.
     */
    public abstract void setViewModel(@Nullable AvItemViewModel ViewModel);

    @Nullable
    public AvItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemAvStyleContentVideoIntroductionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAvStyleContentVideoIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is false, parent still supplies layout params for the root, but the
        // root is not added to it.
        return ViewDataBinding.<ItemAvStyleContentVideoIntroductionBinding>inflateInternal(inflater, R.layout.item_av_style_content_video_introduction, parent, attachToParent, component);
    }

    @NonNull
    public static ItemAvStyleContentVideoIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAvStyleContentVideoIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and no attaching give a detached root view with no parent layout params.
        return ViewDataBinding.<ItemAvStyleContentVideoIntroductionBinding>inflateInternal(inflater, R.layout.item_av_style_content_video_introduction, null, false, component);
    }

    @NonNull
    public static ItemAvStyleContentVideoIntroductionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAvStyleContentVideoIntroductionBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout; the layout id selects the concrete class.
        return (ItemAvStyleContentVideoIntroductionBinding)bind(component, view, R.layout.item_av_style_content_video_introduction);
    }
}
