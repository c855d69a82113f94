/*
 * Binds the fragment_list layout by handing the view model's refresh/load-more command to the
 * refresh layout. setVm sets a dirty bit and requests a rebind. executeBindings reads
 * vm.onRefreshLoadMoreCommand and passes it on when the vm bit or the invalidate-all bit is set.
 * No observable fields are registered, so only calls to setVm or invalidateAll start a new pass.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentListBindingImpl extends FragmentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: there are no includes, and the two views are found by their binding tags
        // alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 holds the root ConstraintLayout and 1 the refresh layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.xRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and lies inside the 0x3 mask, so the first pass
                // runs the binding.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id binds vm; any other id returns false.
        if (22 == variableId) {
            setVm((com.telvalix.shrmt.android.ui.community.viewmodel.CommunityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.telvalix.shrmt.android.ui.community.viewmodel.CommunityViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 marks vm as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.community.viewmodel.CommunityViewModel vm = mVm;
        com.telvalix.mvvm.binding.command.BindingCommand vmOnRefreshLoadMoreCommand = null;

        // 0x3 covers vm (0x1) and invalidate-all (0x2). After setVm the flags are 0x1, and 0x1 &
        // 0x3 = 1, so the command is read again. A null vm leaves the command null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (vm != null) {
                // read vm.onRefreshLoadMoreCommand
                vmOnRefreshLoadMoreCommand = vm.onRefreshLoadMoreCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the same mask, so the refresh layout receives the command, or null, every time
            // the command is read again.
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setRefreshLoadMore(this.xRefresh, vmOnRefreshLoadMoreCommand);
        }
    }
}
