/*
 * Connects a layout holding a LinearLayout root and an XSmartRefreshLayout to a
 * HomeSubscribeAdapter and a HomeSubscribeViewModel. The two setters and the list-change callback
 * record what changed as bits in mDirtyFlags and ask for a rebind. executeBindings then copies and
 * clears those bits under the lock. It hands the view model's content list, its refresh/load-more
 * command and the adapter's item binding to the refresh layout's binding adapter. The content list
 * is observed as local field 0, so changes inside it also lead to a rebind.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomeSubscribeContentBindingImpl extends FragmentHomeSubscribeContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeSubscribeContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views are mapped from the root by their tags: index 0 is the root LinearLayout
        // and index 1 the refresh layout. No views are looked up by id and no layouts are
        // included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentHomeSubscribeContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot that executeBindings
        // later fills with the content list.
        super(bindingComponent, root, 1
            , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared after mapping. setRootTag then links this binding to the root view, and
        // invalidateAll queues the first full bind.
        this.mboundView0.setTag(null);
        this.xSmartRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial all-ones value with only the
                // catch-all bit 0x8. The 0xf mask in executeBindings still treats that bit as
                // dirty.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the content-list bit raised by onFieldChange, means a bind
            // pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable ids: 11 = adapter, 23 = viewModel
        boolean variableSet = true;
        if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.home.adapter.HomeSubscribeAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeViewModel) variable);
        }
        else {
            // Ids other than 11 and 23 are declined with false, so the caller knows this binding
            // did not take the variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.home.adapter.HomeSubscribeAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 marks the adapter. For example, setting only the adapter leaves 0x2, and 0x2
            // & 0xf is non-zero, so the next executeBindings redoes the whole refresh-layout
            // binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot this binding registers, through updateRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // Only field id 0 raises bit 0x1, and other ids are ignored. Returning true lets the base
        // class schedule the rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A change arriving during binding
            // therefore sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.home.adapter.HomeSubscribeAdapter adapter = mAdapter;
        com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding adapterItemBindingLayout = null;
        androidx.databinding.ObservableList viewModelObservableContentList = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnRefreshLoadMoreCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // read adapter != null
            boolean adapterJavaLangObjectNull = false;
            // read adapter
            adapterJavaLangObjectNull = (adapter) != (null);
            if (adapterJavaLangObjectNull) {
                // With a null adapter or view model, the matching values stay null and are still
                // passed on below.
                adapterItemBindingLayout = adapter.itemBindingLayout;
            }


            // read viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // read viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.observableContentList
                viewModelObservableContentList = viewModel.observableContentList;
                // read viewModel.onRefreshLoadMoreCommand
                viewModelOnRefreshLoadMoreCommand = viewModel.onRefreshLoadMoreCommand;
            }
            // Registers the current list as local field 0 so its changes reach onFieldChange. When
            // the view model is null, null is passed for the slot.
            updateRegistration(0, viewModelObservableContentList);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Item ids and view-holder factory are passed as null. The refresh layout adapter gets
            // only the command, item binding, list and adapter.
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setAdapter(this.xSmartRefreshLayout, viewModelOnRefreshLoadMoreCommand, adapterItemBindingLayout, viewModelObservableContentList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableContentList
        flag 1 (0x2L): adapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
