/*
 * Concrete binding for the search-history item. It keeps the FrameLayout root and the text view
 * and tracks pending work in a bit mask. On rebind it pushes the model's str into the text view
 * and puts its onClickHistoryItem command on the root. Setting the model or invalidating marks a
 * bit and requests a rebind; executeBindings later copies and clears the mask under the lock, then
 * applies the values. Nothing inside the model is observed, so a later change to str or the
 * command shows up only after setViewModel or invalidateAll.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemSearchHistoryItemBindingImpl extends ItemSearchHistoryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ItemSearchHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into 2 slots: slot 0 gets the FrameLayout root and slot 1 the
        // text view that is passed up to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSearchHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills the views even if no model is
        // ever set. In that case the text is null and no click command is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because bit 0x2 alone is enough for a full
                // refresh: executeBindings tests both bits together through the 0x3 mask.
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
        // 23 is the id of the "viewModel" variable
        if (23 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under id
            // 23.
            setViewModel((com.telvalix.shrmt.android.ui.search.viewmodel.SearchHistoryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.search.viewmodel.SearchHistoryItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: after a model is set, the mask has at least 0x1, and 0x1 & 0x3 is non-zero,
            // so the next pass reads the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the same lock means a flag set by another thread while
            // values are being applied is kept for the next pass, not wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.search.viewmodel.SearchHistoryItemViewModel viewModel = mViewModel;
        java.lang.String viewModelStr = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickHistoryItem = null;

        // Values are read into locals first; if the model is null they stay null, and the adapters
        // below then receive null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.str
                    viewModelStr = viewModel.str;
                    // read viewModel.onClickHistoryItem
                    viewModelOnClickHistoryItem = viewModel.onClickHistoryItem;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rootLayout, viewModelOnClickHistoryItem, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, viewModelStr);
        }
    }
    /**
     * Every bit is set before the constructor body runs. invalidateAll then narrows the mask to
     * 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
