/*
 * Declares the view references and the three bindable variables (list adapter, the activity's
 * click handler object, and view model) for the video details layout, plus static methods that
 * create a binding by inflating activity_home_video_details or by binding an existing view.
 * Callers obtain an instance from inflate or bind and then call the abstract setters, which a
 * concrete subclass implements to store each value and refresh the views. The getters return the
 * last stored value.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.telvalix.common.widget.view.QMUIAlphaImageView;
import com.telvalix.common.widget.view.XOptionalImgView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter;
import com.telvalix.shrmt.android.ui.home.video.HomeVideoDetailsActivity;
import com.telvalix.shrmt.android.ui.home.video.HomeVideoDetailsViewModel;

public abstract class ActivityHomeVideoDetailsBinding extends ViewDataBinding {

    /**
     * Seven view references, final and set once in the constructor, covering the title bar, the
     * back, share, favourite and like controls, the bottom menu and the comment input.
     */
    @NonNull
    public final XOptionalImgView btnClickSc;
    @NonNull
    public final QMUIAlphaImageView btnClickShare;
    @NonNull
    public final LinearLayout flTitleBar;
    @NonNull
    public final QMUIAlphaImageButton ivClickBack;
    @NonNull
    public final XOptionalImgView ivIconLike;
    @NonNull
    public final ConstraintLayout llytBottomMenu;
    @NonNull
    public final TextView tvClickInputComment;

    /**
     * Each variable is protected so a subclass setter can store it; until its setter is called the
     * getter returns null.
     */
    @Bindable
    protected HomeVideoAdapter mAdapter;

    @Bindable
    protected HomeVideoDetailsActivity.ClickViewModel mClickViewModel;

    @Bindable
    protected HomeVideoDetailsViewModel mViewModel;

    /**
     * _localFieldCount goes to the base class to size its observable listener table; the views
     * arrive in the same order as the fields.
     */
    protected ActivityHomeVideoDetailsBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, XOptionalImgView btnClickSc,
                                              QMUIAlphaImageView btnClickShare, LinearLayout flTitleBar,
                                              QMUIAlphaImageButton ivClickBack, XOptionalImgView ivIconLike,
                                              ConstraintLayout llytBottomMenu, TextView tvClickInputComment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClickSc = btnClickSc;
        this.btnClickShare = btnClickShare;
        this.flTitleBar = flTitleBar;
        this.ivClickBack = ivClickBack;
        this.ivIconLike = ivIconLike;
        this.llytBottomMenu = llytBottomMenu;
        this.tvClickInputComment = tvClickInputComment;
    }

    public abstract void setAdapter(@Nullable HomeVideoAdapter adapter);

    @Nullable
    public HomeVideoAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setClickViewModel(@Nullable HomeVideoDetailsActivity.ClickViewModel clickViewModel);

    @Nullable
    public HomeVideoDetailsActivity.ClickViewModel getClickViewModel() {
        return mClickViewModel;
    }

    public abstract void setViewModel(@Nullable HomeVideoDetailsViewModel viewModel);

    @Nullable
    public HomeVideoDetailsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHomeVideoDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component set through DataBindingUtil; the four-argument
        // overload performs the inflation of this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomeVideoDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHomeVideoDetailsBinding>inflateInternal(inflater, R.layout.activity_home_video_details, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHomeVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view in a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomeVideoDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHomeVideoDetailsBinding>inflateInternal(inflater, R.layout.activity_home_video_details, null, false, component);
    }
    public static ActivityHomeVideoDetailsBinding bind(@NonNull View view) {
        // Attaches a binding to a view already inflated from activity_home_video_details, using
        // the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHomeVideoDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind call returns a general binding for this layout id, which is cast to this
        // type.
        return (ActivityHomeVideoDetailsBinding)bind(component, view, R.layout.activity_home_video_details);
    }
}
