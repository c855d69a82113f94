/*
 * Concrete binding for the mine channel layout. It maps the root LinearLayout, a list view in slot
 * 1 and the included title bar, then drives the list from the adapter's item binding and the view
 * model's content list. Setting either variable, or a change to the content list, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes a snapshot of the bits, re-registers on
 * the current list and passes the values to the list's adapter binding. A grid layout manager is
 * applied only on full invalidation, and the title bar is invalidated and executed alongside.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvalix.shrmt.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ActivityHomeMineChannelBindingImpl extends ActivityHomeMineChannelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots are used: root at 0, the list at 1, and the included title bar binding at 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {2},
            new int[] {R.layout.include_title_bar});
        // Every mapped view is found by its binding tag; none is found by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Not exposed as a public field, so the list is reached and bound only inside this class.
     */
    @NonNull
    private final com.telvalix.common.widget.view.XEmptyRecyclerView mboundView1;

    public ActivityHomeMineChannelBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityHomeMineChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observables are reserved: slot 0 for the content list and slot 1 for the title
        // bar.
        super(bindingComponent, root, 2
            , (com.telvalix.shrmt.databinding.IncludeTitleBarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvalix.common.widget.view.XEmptyRecyclerView) bindings[1];
        // The tags used for mapping are cleared once the views are held.
        this.mboundView1.setTag(null);
        setContainedBinding(this.includeTitleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the constant bit 0x10 is set. Since the 0x1d mask includes it, the next
                // pass applies both the grid layout manager and the adapter.
                mDirtyFlags = 0x10L;
        }
        includeTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // Ids 11 and 23 match the ones setAdapter and setViewModel notify with; anything else is
        // reported as not set.
        boolean variableSet = true;
        if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.home.adapter.HomeMineChannelAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.channel.HomeMineChannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.home.adapter.HomeMineChannelAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Example: this sets bit 0x8. 0x8 & 0x1d is nonzero, so the list is rebound with the new view
     * model's content list. The layout manager block needs 0x10, so it is skipped.
     */
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.channel.HomeMineChannelViewModel ViewModel) {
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
        // Slot 0 is the content list and slot 1 is the title bar; other slots return false and
        // schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
            case 1 :
                return onChangeIncludeTitleBar((com.telvalix.shrmt.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A list notification with field id 0 marks bit 0x1, which the 0x1d mask
                    // includes, so the list adapter is handed the current values again.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitleBar(com.telvalix.shrmt.databinding.IncludeTitleBarBinding IncludeTitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 lies outside both masks, so a title bar change only re-runs the
                    // include.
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
            // Snapshots and clears under the lock, so changes made during this pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemBinding viewModelContentAdapterItemBinding = null;
        androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> viewModelObservableContentList = null;
        com.telvalix.shrmt.android.ui.home.adapter.HomeMineChannelAdapter adapter = mAdapter;
        com.telvalix.shrmt.android.ui.home.channel.HomeMineChannelViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1dL) != 0) {



                // A null adapter or view model leaves its value null, and setAdapter still
                // receives those nulls.
                if (adapter != null) {
                    // read adapter.itemBindingLayout
                    viewModelContentAdapterItemBinding = adapter.itemBindingLayout;
                }
                if (viewModel != null) {
                    // read viewModel.observableContentList
                    viewModelObservableContentList = viewModel.observableContentList;
                }
                // Keeps the single slot-0 listener on whichever list is current; a null list
                // removes it.
                updateRegistration(0, viewModelObservableContentList);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // grid(3) requests a grid with three spans. It is set only on full invalidation, so
            // variable changes do not replace it.
            com.telvalix.shrmt.android.ui.binding.recyclerview.ViewAdapter.setLayoutManager(this.mboundView1, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(3));
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            com.telvalix.shrmt.android.ui.binding.recyclerview.ViewAdapter.setAdapter(this.mboundView1, viewModelContentAdapterItemBinding, viewModelObservableContentList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        // The included title bar's pending work is executed last in each pass.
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
