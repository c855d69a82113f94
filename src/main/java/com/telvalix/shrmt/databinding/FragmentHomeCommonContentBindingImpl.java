/*
 * Binds the common home content layout to a view model and an adapter. Its root LinearLayout (slot
 * 0) and refresh layout (slot 1) are both found by tag. Setters and the observed content list each
 * OR one bit into mDirtyFlags and request a rebind. executeBindings takes and clears the bits, and
 * because mask 0xf covers all four, any change re-reads the adapter's item binding and the view
 * model's list and refresh/load-more command, then hands them together to the refresh layout
 * adapter. The list is re-registered as local field 0 on every pass.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentHomeCommonContentBindingImpl extends FragmentHomeCommonContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views: both views are found through their binding tags, so
        // mapBindings needs just two slots.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundLinearLayout;

    public FragmentHomeCommonContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentHomeCommonContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which is used for the content list.
        super(bindingComponent, root, 1
            , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[1]
            );
        this.boundLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.boundLinearLayout.setTag(null);
        this.xSmartRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidateAll bit; together with the other three bits it makes up
                // mask 0xf.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller knows the value was not applied.
        if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.home.adapter.HomeCommonAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.viewmodel.HomeCommonContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.home.adapter.HomeCommonAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Example: setAdapter alone leaves dirtyFlags at 0x2, and 0x2 & 0xf is non-zero. The
            // next pass therefore rebinds the refresh layout with the new adapter and the current
            // list.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.viewmodel.HomeCommonContentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // fieldId 0 is the whole-object change id. Any other id returns false and requests no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen under the lock, so bits set while binding carry over to
            // the next pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList viewModelObservableContentList = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds itemIds = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnRefreshLoadMoreCommand = null;
        com.telvalix.shrmt.android.ui.home.adapter.HomeCommonAdapter adapter = mAdapter;
        me.tatarka.bindingcollectionadapter2.ItemBinding adapterItemBindingLayout = null;
        com.telvalix.shrmt.android.ui.home.viewmodel.HomeCommonContentViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory = null;

        // 0xf covers the list, adapter, view model and invalidateAll bits, so any pass with a bit
        // set reads all inputs.
        if ((dirtyFlags & 0xfL) != 0) {
                if (adapter != null) {
                    // read adapter.itemBindingLayout
                    adapterItemBindingLayout = adapter.itemBindingLayout;
                }
                // With a null view model, the list and command stay null and are passed on as
                // null.
                if (viewModel != null) {
                    // read viewModel.observableContentList
                    viewModelObservableContentList = viewModel.observableContentList;
                    // read viewModel.onRefreshLoadMoreCommand
                    viewModelOnRefreshLoadMoreCommand = viewModel.onRefreshLoadMoreCommand;
                }
            // Moves the slot-0 listener to the current list. A null list removes the previous
            // registration, so an old list no longer sets bit 0x1.
            updateRegistration(0, viewModelObservableContentList);
        }
        if ((dirtyFlags & 0xfL) != 0) {
                // itemIds and viewHolderFactory are never assigned, so they always go in as null.
                com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setAdapter(this.xSmartRefreshLayout, viewModelOnRefreshLoadMoreCommand, adapterItemBindingLayout, viewModelObservableContentList, adapter, itemIds, viewHolderFactory);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableContentList
        flag 1 (0x2L): adapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
