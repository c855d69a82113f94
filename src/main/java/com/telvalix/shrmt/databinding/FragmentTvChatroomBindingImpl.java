/*
 * Binds the chatroom layout to three variables, a click command, a TvAdapter and a TvViewModel,
 * and also watches the model's observableContentList. Each setter ORs its own bit into mDirtyFlags
 * and asks for a rebind, and a change in the watched list arrives through onFieldChange as bit
 * 0x1. executeBindings copies and clears the flags under the lock, reads the adapter's item
 * binding and the model's list and refresh command, and registers the current list as observed
 * slot 0. It then sends the click command to tvClickInputComment and the list, command and adapter
 * to xSmartRefreshLayout, each group only when its bits are dirty.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentTvChatroomBindingImpl extends FragmentTvChatroomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21: "onClickComment", 11: "adapter", 23: "viewModel"
        if (21 == variableId) {
            setOnClickComment((com.telvalix.mvvm.binding.command.BindingCommand) variable);
        }
        else if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.tv.adapter.TvAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.tv.viewmodel.TvViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 falls only in the 0x12 mask, so a new click command redoes the click binding and not
     * the list binding.
     */
    public void setOnClickComment(@Nullable com.telvalix.mvvm.binding.command.BindingCommand OnClickComment) {
        this.mOnClickComment = OnClickComment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is part of the 0x1d mask, so a new adapter re-runs the list binding.
     */
    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.tv.adapter.TvAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in 0x1d too, so a new model also re-reads its list and moves the observation to
     * it.
     */
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.tv.viewmodel.TvViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public FragmentTvChatroomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root at 0, xSmartRefreshLayout at 1, tvClickInputComment at 2, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTvChatroomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 1 reserves the single observable slot used for
        // observableContentList.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvClickInputComment.setTag(null);
        this.xSmartRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 sits in both masks, 0x1d and 0x12, so a full invalidation redoes every
                // binding.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // 0 means all properties changed
        if (fieldId == 0) {
            // Only fieldId 0 marks the list dirty; other ids return false and leave the flags
            // alone.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true lets the base class schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying then clearing under the lock keeps a concurrent setter's bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.telvalix.mvvm.binding.command.BindingCommand onClickComment = mOnClickComment;
        com.telvalix.shrmt.android.ui.tv.adapter.TvAdapter adapter = mAdapter;
        com.telvalix.shrmt.android.ui.tv.viewmodel.TvViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding adapterItemBindingLayout = null;
        androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> viewModelObservableContentList = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnRefreshLoadMoreCommand = null;

        // 0x1d is 0x10, 0x8, 0x4 and 0x1 combined. Example: after only setOnClickComment,
        // dirtyFlags is 0x2 and 0x2 & 0x1d is 0, so this block is skipped.
        if ((dirtyFlags & 0x1dL) != 0) {


                // A null adapter leaves the item binding null, yet the list binding below still
                // runs.
                if (adapter != null) {
                    // read adapter.itemBindingLayout
                    adapterItemBindingLayout = adapter.itemBindingLayout;
                }
                // A null model leaves both the list and the command null.
                if (viewModel != null) {
                    // read viewModel.observableContentList
                    viewModelObservableContentList = viewModel.observableContentList;
                    // read viewModel.onRefreshLoadMoreCommand
                    viewModelOnRefreshLoadMoreCommand = viewModel.onRefreshLoadMoreCommand;
                }


                // Replaces any listener on a previous list with one on this list, or with none
                // when it is null, so later list changes set bit 0x1.
                updateRegistration(0, viewModelObservableContentList);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Runs for 0x2 or 0x10; for the 0x2-only example above it is the only binding applied.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClickInputComment, onClickComment, true);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Receives all four values together whenever any of the list, adapter, model or
            // full-refresh bits is set.
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setAdapter(this.xSmartRefreshLayout, viewModelOnRefreshLoadMoreCommand, adapterItemBindingLayout, viewModelObservableContentList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableContentList
        flag 1 (0x2L): onClickComment
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
