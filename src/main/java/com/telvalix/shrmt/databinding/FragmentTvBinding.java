package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.tv.viewmodel.TvViewModel;
import com.telvalix.shrmt.android.ui.tv.widget.TVChannelTabLayout;
import com.telvalix.shrmt.android.ui.tv.widget.TvVideo;

/**
 * Base binding for the TV fragment layout. It exposes the video, channel tab and pager views and
 * holds the TvViewModel given to setViewModel.
 */
public abstract class FragmentTvBinding extends ViewDataBinding {

    /**
     * Only the subclass setter writes this. getViewModel returns the last value stored, or null
     * until one is set.
     */
    @Bindable
    protected TvViewModel mViewModel;
    public final TVChannelTabLayout tabLayout;

    public final TvVideo tvVideo;

    public final ViewPager viewPager;

    /**
     * The subclass passes in the three views after resolving them from the inflated layout. They
     * are final and never reassigned.
     */
    protected FragmentTvBinding(Object _bindingComponent, View _root, int _localFieldCount, TVChannelTabLayout tabLayout, TvVideo tvVideo, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.tvVideo = tvVideo;
        this.viewPager = viewPager;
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
    public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater,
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
    public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // The cast holds only because the fragment_tv layout resolves to a binding of this type.
        return (FragmentTvBinding)inflateInternal(inflater, R.layout.fragment_tv, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * Inflates the view and obtains the binding. Uses the DataBindingUtil.getDefaultComponent()
     * DataBindingComponent.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The binding.
     */
    @NonNull
    public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given, so the root's layout_ attributes are not resolved against one and
        // the view is left unattached.
        return (FragmentTvBinding)inflateInternal(inflater, R.layout.fragment_tv, null, false, bindingComponent);
    }

    /**
     * Binds the given root view and returns the binding.  Uses the DataBindingUtil.getDefaultComponent()
     * DataBindingComponent.
     * @param view The root view of the inflated layout.
     * @return The binding.
     */
    @NonNull
    public static FragmentTvBinding bind(@NonNull View view) {
        return bind(view,
                DataBindingUtil.getDefaultComponent());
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
    public static FragmentTvBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must be the root of a fragment_tv layout for the cast to this type to hold.
        return (FragmentTvBinding)bind(bindingComponent, view, R.layout.fragment_tv);
    }

    /**
     * Each concrete binding decides whether storing the view model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable TvViewModel viewModel);

    @Nullable
    public TvViewModel getViewModel() {
        return mViewModel;
    }
}
