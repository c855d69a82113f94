package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.community.viewmodel.CommunityDetailsViewModel;

/**
 * Binding for the bottom comment bar include layout. It exposes the right-hand container, the
 * comment text and the publish button, and holds a CommunityDetailsViewModel.
 */
public abstract class IncludeCommentBottomBinding extends ViewDataBinding {

    /**
     * Only the concrete setVm writes this. getVm returns the last value stored, or null until one
     * is set.
     */
    @Bindable
    protected CommunityDetailsViewModel mVm;
    public final ConstraintLayout clRight;

    public final TextView etComment;

    public final TextView tvPublish;

    /**
     * The three views are resolved from the inflated layout by the subclass and are never
     * reassigned.
     */
    protected IncludeCommentBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clRight, TextView etComment, TextView tvPublish) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRight = clRight;
        this.etComment = etComment;
        this.tvPublish = tvPublish;
    }

    /**
     * Inflates the view and obtains the binding. Uses the DataBindingUtil.getDefaultComponent()
     * DataBindingComponent.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param viewGroup If non-null, it will be used as the parent of the inflated View.
     * @param attachToParent Whether the inflated View should be attached to the {@code parent}.
     * @return The binding.
     */
    @NonNull
    public static IncludeCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(inflater, viewGroup, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and obtains the binding.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param viewGroup If non-null, it will be used as the parent of the inflated View.
     * @param attachToParent Whether the inflated View should be attached to the {@code parent}.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding.
     * @deprecated use {@link ViewDataBinding#inflateInternal(LayoutInflater, int, ViewGroup,
     * boolean, DataBindingComponent)}.
     */
    @Deprecated
    @NonNull
    public static IncludeCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // The cast holds only because include_comment_bottom resolves to a binding of this type.
        return (IncludeCommentBottomBinding)inflateInternal(inflater, R.layout.include_comment_bottom, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * Inflates the view and obtains the binding. Uses the DataBindingUtil.getDefaultComponent()
     * DataBindingComponent.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The binding.
     */
    @NonNull
    public static IncludeCommentBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and obtains the binding.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding.
     * @deprecated use {@link ViewDataBinding#inflateInternal(LayoutInflater, int, ViewGroup,
     * boolean, DataBindingComponent)}.
     */
    @Deprecated
    @NonNull
    public static IncludeCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Without a parent, the root's layout_ attributes are not resolved against one and the
        // view is not attached.
        return (IncludeCommentBottomBinding)inflateInternal(inflater, R.layout.include_comment_bottom, null, false, bindingComponent);
    }

    /**
     * Binds the given root view and returns the binding.  Uses the DataBindingUtil.getDefaultComponent()
     * DataBindingComponent.
     * @param view The root view of the inflated layout.
     * @return The binding.
     */
    @NonNull
    public static IncludeCommentBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given root view and returns the binding.
     * @param view The root view of the inflated layout.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding.
     * @deprecated use {@link ViewDataBinding#bind(Object, View, int)}.
     */
    @Deprecated
    @NonNull
    public static IncludeCommentBottomBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must be the root of an include_comment_bottom layout for the cast to hold.
        return (IncludeCommentBottomBinding)bind(bindingComponent, view, R.layout.include_comment_bottom);
    }

    /**
     * The concrete binding decides whether storing the view model also schedules a rebind.
     */
    public abstract void setVm(@Nullable CommunityDetailsViewModel vm);

    @Nullable
    public CommunityDetailsViewModel getVm() {
        return mVm;
    }
}
