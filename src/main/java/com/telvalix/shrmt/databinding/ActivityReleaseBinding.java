/*
 * Abstract binding for the release layout. It holds seven views located in
 * R.layout.activity_release and two bindable variables: a ReleaseViewModel and a back-click
 * BindingCommand. Subclasses implement the two setters and fill the view fields through the
 * protected constructor. The static inflate and bind methods go through ViewDataBinding, using the
 * default DataBindingComponent when none is given.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.community.viewmodel.ReleaseViewModel;

public abstract class ActivityReleaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clTitle;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvLable;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvRelease;
    @NonNull
    public final TextView viewTopic;
    /**
     * Written only by the subclass setter. It stays null until setVm is called.
     */
    @Bindable
    protected ReleaseViewModel mVm;
    @Bindable
    protected BindingCommand mOnClickBack;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. The views arrive
     * already located from the layout.
     */
    protected ActivityReleaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clTitle, EditText etContent, ImageView ivBack, RecyclerView rvLable,
        RecyclerView rvList, TextView tvRelease, TextView viewTopic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.etContent = etContent;
        this.ivBack = ivBack;
        this.rvLable = rvLable;
        this.rvList = rvList;
        this.tvRelease = tvRelease;
        this.viewTopic = viewTopic;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind. The getter below just
     * returns the stored field.
     */
    public abstract void setVm(@Nullable ReleaseViewModel vm);

    @Nullable
    public ReleaseViewModel getVm() {
        return mVm;
    }

    public abstract void setOnClickBack(@Nullable BindingCommand onClickBack);

    @Nullable
    public BindingCommand getOnClickBack() {
        return mOnClickBack;
    }

    @NonNull
    public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_release into root and adds it there only when attachToRoot is true.
        return ViewDataBinding.<ActivityReleaseBinding>inflateInternal(inflater, R.layout.activity_release, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null root the inflated view is detached and gets no parent layout parameters.
        return ViewDataBinding.<ActivityReleaseBinding>inflateInternal(inflater, R.layout.activity_release, null, false, component);
    }

    @NonNull
    public static ActivityReleaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReleaseBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of an activity_release layout for this cast to yield a
        // matching binding.
        return (ActivityReleaseBinding)bind(component, view, R.layout.activity_release);
    }
}
