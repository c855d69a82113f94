/*
 * Concrete binding for the home common content layout. It maps the root LinearLayout, the refresh
 * layout and the included title bar from the inflated views, then turns variable changes into bits
 * in mDirtyFlags. Setting the adapter or the view model, or a change to the view model's content
 * list, sets a bit and requests a rebind. executeBindings later takes a snapshot of the bits,
 * reads the adapter's item binding and the view model's list and refresh command, and pushes them
 * to the refresh layout. The title bar binding is invalidated, given the lifecycle owner, and
 * executed alongside this one.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvalix.shrmt.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ActivityHomeCommonContentBindingImpl extends ActivityHomeCommonContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The mapped array has three slots: root at 0, refresh layout at 1, and the included title
        // bar binding at 2. That is why the include is declared on view 0 with target index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {2},
            new int[] {R.layout.include_title_bar});
        // No views are looked up by id; every mapped view is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHomeCommonContentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityHomeCommonContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observables are reserved: slot 0 is the content list registered in
        // executeBindings, and slot 1 is the included title bar.
        super(bindingComponent, root, 2
            , (com.telvalix.shrmt.databinding.IncludeTitleBarBinding) bindings[2]
            , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.xSmartRefreshLayout.setTag(null);
        setContainedBinding(this.includeTitleBar);
        setRootTag(root);
        // Schedules the first pass, so the layout manager and adapter are applied once the binding
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the constant-expression bit 0x10. The 0x1d mask in executeBindings
                // includes that bit, so a full invalidation runs every block, including the
                // one-time layout manager setup.
                mDirtyFlags = 0x10L;
        }
        includeTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has any dirty bit, or if the included title bar
            // still has its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so callers can tell the variable
        // was ignored. 11 and 23 are the same ids that setAdapter and setViewModel notify with.
        boolean variableSet = true;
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

    /**
     * Example: this sets bit 0x4. In executeBindings, 0x4 & 0x1d is nonzero, so the refresh
     * layout's adapter is rebound. 0x4 & 0x10 is zero, so the layout manager is left alone.
     */
    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.home.adapter.HomeCommonAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.viewmodel.HomeCommonContentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a registered observable by its local slot: 0 is the content list
        // and 1 is the title bar. An unknown slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
            case 1 :
                return onChangeIncludeTitleBar((com.telvalix.shrmt.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // Only field id 0 marks the list dirty; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitleBar(com.telvalix.shrmt.databinding.IncludeTitleBarBinding IncludeTitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in neither mask of executeBindings, so a title bar change only
                    // leads to executeBindingsOn for the include.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so changes that arrive while binding set fresh
            // bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemBinding viewModelContentAdapterItemBinding = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnRefreshLoadMoreCommand = null;
        com.telvalix.shrmt.android.ui.home.adapter.HomeCommonAdapter adapter = mAdapter;
        androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> viewModelObservableContentList = null;
        com.telvalix.shrmt.android.ui.home.viewmodel.HomeCommonContentViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1dL) != 0) {



                // A null adapter or view model leaves the matching values null, and those nulls
                // are still passed to the refresh layout.
                if (adapter != null) {
                    // read adapter.itemBindingLayout
                    viewModelContentAdapterItemBinding = adapter.itemBindingLayout;
                }
                if (viewModel != null) {
                    // read viewModel.observableContentList
                    viewModelObservableContentList = viewModel.observableContentList;
                    // read viewModel.onRefreshLoadMoreCommand
                    viewModelOnRefreshLoadMoreCommand = viewModel.onRefreshLoadMoreCommand;
                }
                // Moves the slot-0 listener to the current list, so a replaced list stops
                // triggering rebinds and the new one starts. A null list just drops the listener.
                updateRegistration(0, viewModelObservableContentList);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Runs only when bit 0x10 is set, which happens on full invalidation, so the linear
            // layout manager is not recreated on each variable change.
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setLayoutManager(this.xSmartRefreshLayout, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setAdapter(this.xSmartRefreshLayout, viewModelOnRefreshLoadMoreCommand, viewModelContentAdapterItemBinding, viewModelObservableContentList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        // Runs the title bar's pending bindings at the end of each pass, after this layout's own.
        executeBindingsOn(includeTitleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableContentList
        flag 1 (0x2L): includeTitleBar
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
