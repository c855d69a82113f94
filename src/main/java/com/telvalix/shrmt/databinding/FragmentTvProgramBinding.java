package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.tv.viewmodel.TvViewModel;
import com.telvalix.shrmt.android.ui.tv.widget.TVProgramLayout;

/**
 * Base binding for the TV program layout. Its root view is the SmartRefreshLayout, and it also
 * holds the TVProgramLayout and the TvViewModel.
 */
public abstract class FragmentTvProgramBinding extends ViewDataBinding {

    /**
     * Only the subclass setter writes this. getViewModel returns the last value stored, or null
     * before any set.
     */
    @Bindable
    protected TvViewModel mViewModel;
    public final SmartRefreshLayout smartRefreshLayout;

    public final TVProgramLayout tVProgramLayout;

    /**
     * smartRefreshLayout is the layout root. Both views are resolved before this constructor runs
     * and are never reassigned.
     */
    protected FragmentTvProgramBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout smartRefreshLayout, TVProgramLayout tVProgramLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.smartRefreshLayout = smartRefreshLayout;
        this.tVProgramLayout = tVProgramLayout;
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
    public static FragmentTvProgramBinding inflate(@NonNull LayoutInflater inflater,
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
    public static FragmentTvProgramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // The cast holds only because fragment_tv_program resolves to a binding of this type.
        return (FragmentTvProgramBinding)inflateInternal(inflater, R.layout.fragment_tv_program, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * Inflates the view and obtains the binding. Uses the DataBindingUtil.getDefaultComponent()
     * DataBindingComponent.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The binding.
     */
    @NonNull
    public static FragmentTvProgramBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static FragmentTvProgramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Without a parent, the root's layout_ attributes are not resolved against one and nothing
        // is attached.
        return (FragmentTvProgramBinding)inflateInternal(inflater, R.layout.fragment_tv_program, null, false, bindingComponent);
    }

    /**
     * Binds the given root view and returns the binding.  Uses the DataBindingUtil.getDefaultComponent()
     * DataBindingComponent.
     * @param view The root view of the inflated layout.
     * @return The binding.
     */
    @NonNull
    public static FragmentTvProgramBinding bind(@NonNull View view) {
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
    public static FragmentTvProgramBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must be the root of a fragment_tv_program layout for the cast to hold.
        return (FragmentTvProgramBinding)bind(bindingComponent, view, R.layout.fragment_tv_program);
    }

    /**
     * In the concrete binding, setting this marks bit 0x1 and schedules a rebind of the refresh
     * command.
     */
    public abstract void setViewModel(@Nullable TvViewModel viewModel);

    @Nullable
    public TvViewModel getViewModel() {
        return mViewModel;
    }
}
