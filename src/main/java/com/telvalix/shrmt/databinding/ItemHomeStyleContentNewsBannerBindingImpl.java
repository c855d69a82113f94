/*
 * Binds a HomeBannerItemViewModel to a banner view inside a FrameLayout, handing the banner list
 * and the click command together to the banner adapter. Unlike a plain binding, it registers the
 * observable banner list as local field 0. A change to the list reaches onFieldChange, sets dirty
 * bit 0x1 and causes another executeBindings pass. Bits 0x1 (list), 0x2 (view model) and 0x4 (full
 * refresh) all fall inside the mask 0x7.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemHomeStyleContentNewsBannerBindingImpl extends ItemHomeStyleContentNewsBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id mapping is needed, because both views carry bound expressions and are found
        // through their binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemHomeStyleContentNewsBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are filled: 0 the FrameLayout root and 1 the banner view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleContentNewsBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves registration slot 0 for the observable banner list.
        super(bindingComponent, root, 1
            , (com.telvalix.shrmt.android.ui.widget.CommonBannerView) bindings[1]
            );
        this.bannerView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit is 0x4 here, because bits 0x1 and 0x2 are taken by the list
                // and the view model.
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
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeBannerItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeBannerItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other id returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableBannerList((androidx.databinding.ObservableList<com.telvalix.shrmt.android.net.entity.BannerEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableBannerList(androidx.databinding.ObservableList<com.telvalix.shrmt.android.net.entity.BannerEntity> ViewModelObservableBannerList, int fieldId) {
        // Only field id 0 marks the list dirty and returns true so that a rebind follows; any
        // other id is ignored.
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
        com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeBannerItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.telvalix.shrmt.android.net.entity.BannerEntity> viewModelObservableBannerList = null;
        com.telvalix.mvvm.binding.command.BindingCommand<android.view.View> viewModelOnClickBanner = null;

        // Every bit matters here, because the adapter call needs both the list and the command, so
        // any change re-reads both.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.observableBannerList
                    viewModelObservableBannerList = viewModel.observableBannerList;
                    // read viewModel.onClickBanner
                    viewModelOnClickBanner = viewModel.onClickBanner;
                }
                // Registration runs even when the view model is null: registering null drops the
                // listener on a previous list, so a replaced list can no longer trigger rebinds.
                updateRegistration(0, viewModelObservableBannerList);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // On every pass, including one with a null view model, the current list and command
            // reach the adapter together.
            com.telvalix.shrmt.android.ui.binding.banner.ViewAdapter.onBanner(this.bannerView, viewModelObservableBannerList, viewModelOnClickBanner);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
