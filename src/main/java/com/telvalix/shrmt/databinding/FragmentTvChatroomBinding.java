package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.view.XSmartRefreshLayout;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.tv.adapter.TvAdapter;
import com.telvalix.shrmt.android.ui.tv.viewmodel.TvViewModel;

/**
 * Base binding for the TV chat room layout. It carries three bindable inputs, the view model, the
 * comment-click command and the adapter, which the subclass combines into its bindings.
 */
public abstract class FragmentTvChatroomBinding extends ViewDataBinding {

    @Bindable
    protected TvViewModel mViewModel;
    /**
     * Command for clicks on tvClickInputComment; null until setOnClickComment is called.
     */
    @Bindable
    protected BindingCommand mOnClickComment;
    /**
     * Supplies the item layout binding for the refresh layout's list. It may be null, in which
     * case the list is bound with a null item binding.
     */
    @Bindable
    protected TvAdapter mAdapter;
    public final TextView tvClickInputComment;

    public final XSmartRefreshLayout xSmartRefreshLayout;

    /**
     * The text view and refresh layout are resolved from the inflated layout before this
     * constructor runs.
     */
    protected FragmentTvChatroomBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvClickInputComment, XSmartRefreshLayout xSmartRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvClickInputComment = tvClickInputComment;
        this.xSmartRefreshLayout = xSmartRefreshLayout;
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
    public static FragmentTvChatroomBinding inflate(@NonNull LayoutInflater inflater,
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
    public static FragmentTvChatroomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // The cast holds only because fragment_tv_chatroom resolves to a binding of this type.
        return (FragmentTvChatroomBinding)inflateInternal(inflater, R.layout.fragment_tv_chatroom, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * Inflates the view and obtains the binding. Uses the DataBindingUtil.getDefaultComponent()
     * DataBindingComponent.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The binding.
     */
    @NonNull
    public static FragmentTvChatroomBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static FragmentTvChatroomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Without a parent, the root's layout_ attributes are not resolved against one and the
        // view is not attached.
        return (FragmentTvChatroomBinding)inflateInternal(inflater, R.layout.fragment_tv_chatroom, null, false, bindingComponent);
    }

    /**
     * Binds the given root view and returns the binding.  Uses the DataBindingUtil.getDefaultComponent()
     * DataBindingComponent.
     * @param view The root view of the inflated layout.
     * @return The binding.
     */
    @NonNull
    public static FragmentTvChatroomBinding bind(@NonNull View view) {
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
    public static FragmentTvChatroomBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must be the root of a fragment_tv_chatroom layout for the cast to hold.
        return (FragmentTvChatroomBinding)bind(bindingComponent, view, R.layout.fragment_tv_chatroom);
    }

    public abstract void setViewModel(@Nullable TvViewModel viewModel);

    @Nullable
    public TvViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass marks only the click binding dirty for this input, so a new command does not
     * rebuild the list.
     */
    public abstract void setOnClickComment(@Nullable BindingCommand onClickComment);

    @Nullable
    public BindingCommand getOnClickComment() {
        return mOnClickComment;
    }

    /**
     * A new adapter rebinds the whole list, including the refresh command and the item layout.
     */
    public abstract void setAdapter(@Nullable TvAdapter adapter);

    @Nullable
    public TvAdapter getAdapter() {
        return mAdapter;
    }
}
