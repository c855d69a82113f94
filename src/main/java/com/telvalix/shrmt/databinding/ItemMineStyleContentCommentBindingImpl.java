/*
 * Implements the comment-item binding by writing MineCommentItemViewModel's releaseDate and
 * content into two text views inside a CardView item. It keeps a dirty mask under
 * synchronized(this): setViewModel sets bit 0x1, invalidateAll sets bit 0x2, and both request a
 * rebind. executeBindings takes and clears the mask, reads both fields once from the current model
 * and passes them to the selectedStatus adapter. There are no observed fields or included layouts,
 * so onFieldChange never reports a change.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMineStyleContentCommentBindingImpl extends ItemMineStyleContentCommentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are neither includes nor id-only views; all four views are found by their binding
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final com.telvalix.common.widget.XTextView mboundView3;

    public ItemMineStyleContentCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the CardView root, 1 the LinearLayout, 2 the TextView for releaseDate
        // and 3 the XTextView for content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMineStyleContentCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, as nothing in the model is observed for changes.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.telvalix.common.widget.XTextView) bindings[3];
        this.mboundView3.setTag(null);
        // Records this binding on the root view, so lookups from that view return it.
        setRootTag(root);
        // Starts with a full bind; the mask becomes 0x2 instead of the all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 23 is the only variable; other ids return false.
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineCommentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineCommentItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // With an empty mask this gives 0x1, and 0x1 & 0x3 is non-zero, so both views are
            // rewritten on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No local fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the mask under the lock, so setViewModel calls made meanwhile are kept for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContent = null;
        com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineCommentItemViewModel viewModel = mViewModel;
        java.lang.String viewModelReleaseDate = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model sends null to both views.
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                    // read viewModel.releaseDate
                    viewModelReleaseDate = viewModel.releaseDate;
                }
        }
        // Both fields are written whenever either bit is set, since 0x3 covers the model bit and
        // the invalidation bit.
        if ((dirtyFlags & 0x3L) != 0) {

            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.mboundView2, viewModelReleaseDate);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.mboundView3, viewModelContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
