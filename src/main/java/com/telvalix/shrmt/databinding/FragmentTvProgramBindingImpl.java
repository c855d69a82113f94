/*
 * Binds the TV program layout to a TvViewModel. The root of the layout is a SmartRefreshLayout in
 * slot 0, and it contains a TVProgramLayout in slot 1 that is found by id. When the model is set
 * or every binding is invalidated, executeBindings passes the model's onRefreshLoadMoreCommand to
 * the refresh layout.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class FragmentTvProgramBindingImpl extends FragmentTvProgramBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only TVProgramLayout needs the id table; the root at slot 0 is found without it.
        sViewsWithIds.put(R.id.tVProgramLayout, 1);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the id of the "viewModel" variable
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.tv.viewmodel.TvViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.tv.viewmodel.TvViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps a pending full-refresh bit 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public FragmentTvProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: root at 0, TVProgramLayout at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentTvProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself is the SmartRefreshLayout, so bindings[0] serves as both the root and
        // the exposed field, and no separate root field is kept.
        super(bindingComponent, root, 0
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (com.telvalix.shrmt.android.ui.tv.widget.TVProgramLayout) bindings[1]
            );
        // Clears the root's tag once the view has been collected.
        this.smartRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough, since the 0x3 mask below covers it.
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
        // No observable fields are registered (count 0), so nothing is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A setter running after this clear schedules its own later pass.
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.tv.viewmodel.TvViewModel vm = mViewModel;
        com.telvalix.mvvm.binding.command.BindingCommand vmOnRefreshLoadMoreCommand = null;

        // Example: after setViewModel, dirtyFlags is 0x1 and 0x1 & 0x3 is non-zero, so the command
        // is read; a clean pass, with 0, skips both blocks.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the command null, and it is still passed below.
                if (vm != null) {
                    // read vm.onRefreshLoadMoreCommand
                    vmOnRefreshLoadMoreCommand = vm.onRefreshLoadMoreCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The two-argument setAdapter passes only the refresh command, with no list or
            // adapter.
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setAdapter(this.smartRefreshLayout, vmOnRefreshLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
