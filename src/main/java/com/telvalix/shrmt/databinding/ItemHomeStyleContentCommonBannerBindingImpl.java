/*
 * Pushes a HomeBannerItemViewModel's banner list and click command into the banner view.
 * setViewModel and edits to the observed list set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the instance lock, reads the model, and
 * moves the list listener to the current list. It then calls the banner ViewAdapter. Every method
 * shares mDirtyFlags and guards it with synchronized(this).
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemHomeStyleContentCommonBannerBindingImpl extends ItemHomeStyleContentCommonBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemHomeStyleContentCommonBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the FrameLayout root and index 1 is the banner view. There are no
        // includes and no id-only views, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleContentCommonBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the observed banner list, which is registered at id 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.telvalix.shrmt.android.ui.widget.CommonBannerView) bindings[1]
            );
        // mapBindings has already located this view, so its lookup tag is cleared.
        this.bannerView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so invalidateAll replaces the all-ones start
        // value with 0x4 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It falls inside mask 0x7, so the adapter call runs
                // even when no model has been set.
                mDirtyFlags = 0x4L;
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
        // variable id of viewModel
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeBannerItemViewModel) variable);
        }
        else {
            // Any other variable id is rejected, and the caller sees false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeBannerItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: setting a model on clean flags gives 0x2, and 0x2 & 0x7 is nonzero, so the
            // next pass reads the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableBannerList((androidx.databinding.ObservableList<com.telvalix.shrmt.android.net.entity.BannerEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableBannerList(androidx.databinding.ObservableList<com.telvalix.shrmt.android.net.entity.BannerEntity> ViewModelObservableBannerList, int fieldId) {
        // Only field id 0 marks the list dirty. Returning true makes the base class schedule a
        // rebind, while false leaves the flags unchanged.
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
            // Snapshot and clear happen under the lock, so a change that arrives while binding
            // sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeBannerItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.telvalix.shrmt.android.net.entity.BannerEntity> viewModelObservableBannerList = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickBanner = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model, both values stay null and are still passed to the adapter
                // below.
                if (viewModel != null) {
                    // read viewModel.observableBannerList
                    viewModelObservableBannerList = viewModel.observableBannerList;
                    // read viewModel.onClickBanner
                    viewModelOnClickBanner = viewModel.onClickBanner;
                }
                // With a null list this drops the listener from any earlier list, so a list
                // replaced with a new model stops triggering rebinds here.
                updateRegistration(0, viewModelObservableBannerList);
        }
        // Example: a list edit sets 0x1, and 0x1 & 0x7 is nonzero, so the adapter is called again
        // with the current list and command.
        if ((dirtyFlags & 0x7L) != 0) {

            com.telvalix.shrmt.android.ui.binding.banner.ViewAdapter.onBanner(this.bannerView, viewModelObservableBannerList, viewModelOnClickBanner);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableBannerList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
