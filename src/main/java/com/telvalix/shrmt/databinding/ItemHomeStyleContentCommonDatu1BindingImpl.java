/*
 * Copies a HomeCommonItemViewModel's image URL, title, release date and two click commands onto
 * the icon, the content text, the root layout and the included bottom binding. Setting a model, or
 * a change reported by the included binding, sets bits in mDirtyFlags. executeBindings takes and
 * clears those bits under the lock. It applies the model only when the model bit or full-refresh
 * bit is set, and then lets the included binding run. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also forward to the included binding.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telvalix.shrmt.R;

public class ItemHomeStyleContentCommonDatu1BindingImpl extends ItemHomeStyleContentCommonDatu1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the LinearLayout root, 1 the ConstraintLayout, 2 the text view, 3 the
        // icon, and 4 the included bottom binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The item_bottom_common_1 include sits inside slot 1, and its binding is placed in slot
        // 4.
        sIncludes.setIncludes(1, 
            new String[] {"item_bottom_common_1"},
            new int[] {4},
            new int[] {R.layout.item_bottom_common_1});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ItemHomeStyleContentCommonDatu1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleContentCommonDatu1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding at id 0, matching onFieldChange below.
        super(bindingComponent, root, 1
            , (com.telvalix.shrmt.databinding.ItemBottomCommon1Binding) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            );
        // These views have been found by mapBindings, so their lookup tags are cleared.
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvValueContent.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the first pass sees 0x4 rather than all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Also resets the included binding, so a full refresh here redraws the bottom part as
        // well.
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
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of viewModel
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is given the same lifecycle owner as this one.
        includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBottom((com.telvalix.shrmt.databinding.ItemBottomCommon1Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBottom(com.telvalix.shrmt.databinding.ItemBottomCommon1Binding IncludeBottom, int fieldId) {
        // Only field id 0 sets bit 0x1. Returning true makes the base class schedule a rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReleaseDate = null;
        com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickShare = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickContent = null;
        java.lang.String viewModelImgUrl = null;

        // Mask 0x6 covers the model bit and the full-refresh bit but not 0x1. Example: flags 0x1
        // give 0x1 & 0x6 = 0, so these reads are skipped and only executeBindingsOn below runs.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model, all five values stay null and are still passed to the setters
                // and adapters.
                if (viewModel != null) {
                    // read viewModel.releaseDate
                    viewModelReleaseDate = viewModel.releaseDate;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.onClickShare
                    viewModelOnClickShare = viewModel.onClickShare;
                    // read viewModel.onClickContent
                    viewModelOnClickContent = viewModel.onClickContent;
                    // read viewModel.imgUrl
                    viewModelImgUrl = viewModel.imgUrl;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The share command and release date go to the included binding's own setters, so the
            // bottom layout binds them itself.
            this.includeBottom.setOnClickShare(viewModelOnClickShare);
            this.includeBottom.setReleaseDate(viewModelReleaseDate);
            // The URL is passed together with a placeholder drawable, the string "fillet" and 5,
            // which the image adapter receives unchanged.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelImgUrl, R.drawable.icon_placeholder_da_tu_194, "fillet", 5);
            // The content command is attached to the root LinearLayout, so the click covers the
            // whole item.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickContent, false);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, viewModelTitle);
        }
        // This call is outside the mask check, so the included binding runs on every pass,
        // including passes set off only by flag 0x1.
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
