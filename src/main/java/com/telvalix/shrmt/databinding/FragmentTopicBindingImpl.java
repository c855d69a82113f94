/*
 * Connects the topic layout to a CommunityViewModel and hands the model's onRefreshLoadMoreCommand
 * to the xRefresh view. setVm and invalidateAll set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later copies and clears those bits under the instance lock, and acts only if bit
 * 0x1 (vm) or 0x2 (full refresh) was set. The root ConstraintLayout is kept as a field but
 * receives no values.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentTopicBindingImpl extends FragmentTopicBinding  {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 22 is recognised; any other id returns false so the caller knows the variable
        // was not applied here.
        boolean variableSet = true;
        // 22 is the id of the "vm" variable
        if (22 == variableId) {
            // A value that is not a CommunityViewModel fails this cast with ClassCastException
            // rather than returning false.
            setVm((com.telvalix.shrmt.android.ui.community.viewmodel.CommunityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.telvalix.shrmt.android.ui.community.viewmodel.CommunityViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR-ing keeps any pending full-refresh bit 0x2 instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public FragmentTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root and index 1 is xRefresh, which the super call reads by
        // that index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tags after they have been used to collect the views leaves both views' tags
        // free.
        this.xRefresh.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind everything even if setVm is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops bit 0x1, but the 0x3 mask in executeBindings
                // still covers 0x2, so nothing is skipped.
                mDirtyFlags = 0x2L;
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
        // No observable fields are registered (local field count 0), so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A setter that runs after this clear gets its bit into the fresh word and triggers
            // another pass.
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.community.viewmodel.CommunityViewModel vm = mVm;
        com.telvalix.mvvm.binding.command.BindingCommand vmOnRefreshLoadMoreCommand = null;

        // Example: after only setVm, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so the command
        // is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null vm the command stays null and is still passed on below.
                if (vm != null) {
                    // read vm.onRefreshLoadMoreCommand
                    vmOnRefreshLoadMoreCommand = vm.onRefreshLoadMoreCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setRefreshLoadMore(this.xRefresh, vmOnRefreshLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
