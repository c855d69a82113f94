/*
 * Implements the collect-item binding by copying content, releaseDate and onClickContent from
 * MineCollectionItemViewModel into the views and into the included bottom binding. State lives in
 * a 64-bit dirty mask guarded by synchronized(this). setViewModel, invalidateAll and changes
 * reported by includeBottom each set a bit and request a rebind. executeBindings swaps the mask to
 * zero, reads the model once, and writes the views only when a model-related bit is set. The
 * included binding is invalidated, checked for pending work, given the lifecycle owner and
 * executed from the matching methods here.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMineStyleContentCollectBindingImpl extends ItemMineStyleContentCollectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Reserves four binding slots. The include sitting inside view index 1 uses layout
        // item_bottom_common_2 and lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"item_bottom_common_2"},
            new int[] {3},
            new int[] {com.telvalix.shrmt.R.layout.item_bottom_common_2});
        // No views are looked up by id, only by the binding tags in the layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ItemMineStyleContentCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of four: 0 is the root LinearLayout, 1 the ConstraintLayout,
        // 2 the XTextView and 3 the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMineStyleContentCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, id 0, which onFieldChange maps to includeBottom.
        super(bindingComponent, root, 1
            , (com.telvalix.shrmt.databinding.ItemBottomCommon2Binding) bindings[3]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Binding tags are cleared once each view has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvValueContent.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on that view returns it.
        setRootTag(root);
        // Forces a first full bind and replaces the all-ones initial mask with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means full invalidation, bit 0x2 means a new model, and bit 0x1 means a
                // change in includeBottom.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding as well, so its own views are refreshed on the next
        // pass.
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
        // Pending work in the included binding counts as pending for this one.
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false and leaves the model
        // untouched.
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineCollectionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineCollectionItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // For example, with mask 0 this gives 0x2, and 0x2 & 0x6 is non-zero, so the next
            // executeBindings rereads the model.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners registered for id 23, the same id setVariable accepts.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included binding observe lifecycle-aware values too.
        includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBottom((com.telvalix.shrmt.databinding.ItemBottomCommon2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBottom(com.telvalix.shrmt.databinding.ItemBottomCommon2Binding IncludeBottom, int fieldId) {
        // Only fieldId 0 of the included binding marks this binding dirty; other ids return false
        // and mark nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies outside the 0x6 mask in executeBindings, since 0x1 & 0x6 is 0.
                    // This bit alone therefore leads only to includeBottom being executed, not to
                    // the model fields being reread.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step, so changes arriving during the pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContent = null;
        com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineCollectionItemViewModel viewModel = mViewModel;
        java.lang.String viewModelReleaseDate = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickContent = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null model leaves all three locals null, and those nulls are then pushed to
                // the views.
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                    // read viewModel.releaseDate
                    viewModelReleaseDate = viewModel.releaseDate;
                    // read viewModel.onClickContent
                    viewModelOnClickContent = viewModel.onClickContent;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // releaseDate goes to the included binding rather than to a view of this layout.
            this.includeBottom.setReleaseDate(viewModelReleaseDate);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickContent, false);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, viewModelContent);
        }
        // Runs the included binding's pending bindings after this one's, whatever the mask held.
        executeBindingsOn(includeBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
