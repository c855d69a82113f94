/*
 * Concrete binding for the search content item. It maps the root, an inner ConstraintLayout, the
 * value text view and an included bottom-row binding. On rebind it hands the model's releaseDate
 * to the include, puts onClickContent on the root and passes title to selectedStatus for the value
 * view. The mask uses 0x1 for a change reported by the include, 0x2 for a new model and 0x4 for a
 * full refresh. The include's own pending work runs at the end of every executeBindings pass.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemSearchStyleContentCommonWutuBindingImpl extends ItemSearchStyleContentCommonWutuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the layout's 4 binding slots. The include of item_bottom_common_2 sits inside
        // the view in slot 1 (layoutContent), and its binding is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"item_bottom_common_2"},
            new int[] {3},
            new int[] {com.telvalix.shrmt.R.layout.item_bottom_common_2});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout layoutContent;

    public ItemSearchStyleContentCommonWutuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSearchStyleContentCommonWutuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1: the one observed field is the included binding, with local id 0.
        super(bindingComponent, root, 1
            , (com.telvalix.shrmt.databinding.ItemBottomCommon2Binding) bindings[3]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutContent = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.layoutContent.setTag(null);
        this.tvValueContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own dirty state, so it has to be invalidated separately for a full
        // refresh to reach its views.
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
        // Pending work in the include counts too, even when this binding's own mask is 0.
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the id of the "viewModel" variable
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.search.viewmodel.SearchContentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.search.viewmodel.SearchContentItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed on so that the include sees the same owner as this
        // binding.
        includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the included binding, as set by localFieldCount 1.
                return onChangeIncludeBottom((com.telvalix.shrmt.databinding.ItemBottomCommon2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBottom(com.telvalix.shrmt.databinding.ItemBottomCommon2Binding IncludeBottom, int fieldId) {
        switch (fieldId) {
            // 0: any property of the included binding changed
            case 0: {
                synchronized(this) {
                        // Returning true reports that the change was handled and needs a rebind.
                        // However, bit 0x1 is outside the 0x6 mask below, so only the include
                        // itself is rebound.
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
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickContent = null;
        com.telvalix.shrmt.android.ui.search.viewmodel.SearchContentItemViewModel viewModel = mViewModel;
        java.lang.String viewModelReleaseDate = null;

        // Example: flags 0x1 give 0x1 & 0x6 = 0, so nothing here is read; flags 0x2 or 0x4 pass,
        // and the model's values are read, or stay null if there is no model.
        if ((dirtyFlags & 0x6L) != 0) {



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

            // Handing releaseDate to the include sets its variable, which schedules the include's
            // own rebind; executeBindingsOn at the end then applies it.
            this.includeBottom.setReleaseDate(viewModelReleaseDate);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rootLayout, viewModelOnClickContent, false);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, viewModelTitle);
        }
        // This runs on every pass, so the include's pending bindings are applied even when none of
        // this binding's own bits were set.
        executeBindingsOn(includeBottom);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the mask to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBottom
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
