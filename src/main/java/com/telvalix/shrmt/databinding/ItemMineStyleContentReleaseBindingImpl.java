/*
 * Binds one release row, filling it from a MineReleaseItemViewModel. The row has a root
 * LinearLayout, a ConstraintLayout holding an included bottom layout, and a content text view.
 * Pending work is tracked in the mDirtyFlags bit set. setViewModel, invalidateAll and a change
 * reported by the included binding each set a bit while holding the object lock, and
 * executeBindings takes and clears the bits before it writes any view. The release date goes to
 * the included binding rather than to a view here. executeBindings ends every pass with
 * executeBindingsOn(includeBottom), so the include's own pending work runs even when none of this
 * binding's bits are set.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.telvalix.shrmt.R;

public class ItemMineStyleContentReleaseBindingImpl extends ItemMineStyleContentReleaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots. setIncludes(1, ...) records that the view in slot 1 (the
        // ConstraintLayout) holds an include tagged item_bottom_common_2. That include's binding
        // is stored in slot 3 and inflated from R.layout.item_bottom_common_2.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"item_bottom_common_2"},
            new int[] {3},
            new int[] {R.layout.item_bottom_common_2});
        // Every bound view is found by its binding tag, so no id map is needed and this stays
        // null.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ItemMineStyleContentReleaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 4-element array: slot 0 is the root LinearLayout, 1
        // the ConstraintLayout, 2 the content XTextView and 3 the include's binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMineStyleContentReleaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for includeBottom, which onFieldChange
        // relies on. Each cast must match the slot that mapBindings filled.
        super(bindingComponent, root, 1
            , (com.telvalix.shrmt.databinding.ItemBottomCommon2Binding) bindings[3]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to locate the views are cleared once the views are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvValueContent.setTag(null);
        setRootTag(root);
        // Ending with invalidateAll makes the first executeBindings push the full state. It also
        // replaces the all-ones initial flags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, drops any earlier bits in favour of the invalidate-all
                // bit. The include keeps its own flags, so it is invalidated separately below.
                mDirtyFlags = 0x4L;
        }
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
        // Work still pending in the included binding also counts as pending for this row.
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23, the id that setViewModel notifies, is accepted. Any other id
        // returns false and changes nothing. A non-null object of another type for id 23 fails the
        // cast with ClassCastException.
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineReleaseItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineReleaseItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-read the model. notifyPropertyChanged(23)
            // tells listeners on this binding that the model changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both bindings follow one lifecycle.
        includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is includeBottom. No other field is observed, so every other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBottom((com.telvalix.shrmt.databinding.ItemBottomCommon2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBottom(com.telvalix.shrmt.databinding.ItemBottomCommon2Binding IncludeBottom, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Any other field id reports no change, so no rebind is
        // requested for it.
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
        // The flags are copied and zeroed under the lock. A change that arrives during binding
        // then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReleaseDate = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickContentAndroidViewViewOnClickListenerCommand = null;
        java.lang.String viewModelContent = null;
        com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineReleaseItemViewModel viewModel = mViewModel;

        // Mask 0x6 covers the view-model bit and the invalidate-all bit. For example, 0x5 & 0x6 =
        // 0x4, so this block runs. A change only from the include (0x1 & 0x6 = 0) skips the reads
        // and the view writes.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model the three locals stay null, and the writes below pass null to
                // each target.
                if (viewModel != null) {
                    // read viewModel.releaseDate
                    viewModelReleaseDate = viewModel.releaseDate;
                    // read viewModel.onClickContent
                    viewModelOnClickContentAndroidViewViewOnClickListenerCommand = viewModel.onClickContent;
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The release date goes to the include, the click command is attached to the whole row
            // root, and the content string reaches tvValueContent through selectedStatus.
            this.includeBottom.setReleaseDate(viewModelReleaseDate);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickContentAndroidViewViewOnClickListenerCommand, false);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, viewModelContent);
        }
        // This runs after setReleaseDate above, so a new date is applied to the include in the
        // same pass.
        executeBindingsOn(includeBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBottom
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
