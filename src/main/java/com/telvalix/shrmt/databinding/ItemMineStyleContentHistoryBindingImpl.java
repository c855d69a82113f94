/*
 * Concrete binding for the history item that copies the view model's title, release date and click
 * command into the views. Changes are tracked in mDirtyFlags: setViewModel sets bit 0x2,
 * invalidateAll sets 0x4, and a field change on the nested bottom binding sets 0x1.
 * executeBindings takes and clears the flags under the lock, then pushes values only when bit 0x2
 * or 0x4 is set. The nested includeBottom binding is invalidated, given the lifecycle owner and
 * executed along with this one, so both refresh in the same pass.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMineStyleContentHistoryBindingImpl extends ItemMineStyleContentHistoryBinding  {

    /**
     * Records that view slot 1 holds the item_bottom_common_2 include, whose binding is stored at
     * index 3 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots, indexes 0 to 3, matching the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"item_bottom_common_2"},
            new int[] {3},
            new int[] {com.telvalix.shrmt.R.layout.item_bottom_common_2});
        // Null because no view is looked up by id alone; every needed view comes from the mapped
        // indexes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ItemMineStyleContentHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four entries: 0 the root linear layout, 1 the constraint layout, 2 the
        // content text and 3 the nested bottom binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMineStyleContentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved; slot 0 is the nested bottom binding, as handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.telvalix.shrmt.databinding.ItemBottomCommon2Binding) bindings[3]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvValueContent.setTag(null);
        setRootTag(root);
        // Forces a first full bind by setting flag 0x4 and requesting a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping earlier bits; 0x4 alone is enough because
                // executeBindings tests the 0x6 mask.
                mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated too, so a full refresh also reaches the bottom area.
        includeBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the nested binding counts as pending for this one.
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the viewModel id, so the caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // 23: variable id of viewModel
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineHistoryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineHistoryItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model and falls inside the 0x6 mask used by
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the nested binding uses the same lifecycle owner.
        includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBottom((com.telvalix.shrmt.databinding.ItemBottomCommon2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBottom(com.telvalix.shrmt.databinding.ItemBottomCommon2Binding IncludeBottom, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 lies outside the 0x6 mask, so on its own it copies no values
                        // here and only leads to the nested executeBindingsOn call.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means changes made after this point set fresh bits and
            // trigger a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelReleaseDate = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickContent = null;
        com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineHistoryItemViewModel viewModel = mViewModel;

        // Mask 0x6 covers a new view model (0x2) and a full invalidation (0x4); for flags 0x1
        // alone, 0x1 & 0x6 = 0, so nothing is read.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model the three locals stay null and are pushed to the views as
                // nulls.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.releaseDate
                    viewModelReleaseDate = viewModel.releaseDate;
                    // read viewModel.onClickContent
                    viewModelOnClickContent = viewModel.onClickContent;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The release date is shown by the nested bottom layout, not by a view of this layout.
            this.includeBottom.setReleaseDate(viewModelReleaseDate);
            // The content click command is attached to the root linear layout.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickContent, false);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, viewModelTitle);
        }
        // Runs the nested binding's pending work in the same pass, whatever flags were set here.
        executeBindingsOn(includeBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
