/*
 * Binds the title bar layout to a back-button command and to a HomeStreetViewModel whose three
 * observable strings feed an icon and two text views. Setters and field-change callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings takes the bits under the lock,
 * re-reads and re-registers only the affected fields, and then hands the values to static
 * adapters. The click command has its own bit, separate from the view model's, so either can be
 * set first or left null.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ActivityHomeStreetGzhTitleBarBindingImpl extends ActivityHomeStreetGzhTitleBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * view_status_bar and vie_parallax_2 have ids but receive no values; they land in array slots
     * 5 and 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_status_bar, 5);
        sViewsWithIds.put(R.id.vie_parallax_2, 6);
    }

    public ActivityHomeStreetGzhTitleBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 4 for the views that take values or form the root, and 5 and 6 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHomeStreetGzhTitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parameter order: slot 0 is the root LinearLayout, slot 6 the
        // ConstraintLayout and slot 5 the plain View; 3 observable slots, as in onFieldChange.
        super(bindingComponent, root, 3
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.telvalix.common.widget.XTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[5]
            );
        // Only the five views in slots 0 to 4 have their tags cleared; slots 5 and 6 are left as
        // they are.
        this.ivClickBack.setTag(null);
        this.ivIcon.setTag(null);
        this.llytTitleBar.setTag(null);
        this.tvValue1.setTag(null);
        this.tvValue2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the top flag and is part of every mask below (0x37, 0x28, 0x31, 0x32,
                // 0x34), so one pass after construction sets the click command and all three
                // views.
                mDirtyFlags = 0x20L;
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
        // Ids 18 and 23 match the ids the two setters report through notifyPropertyChanged; any
        // other id returns false.
        boolean variableSet = true;
        if (18 == variableId) {
            setOnClickBack((com.telvalix.mvvm.binding.command.BindingCommand) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 appears only in the 0x28 mask, so replacing the command rebinds the click listener
     * without re-reading any view-model field.
     */
    public void setOnClickBack(@Nullable com.telvalix.mvvm.binding.command.BindingCommand OnClickBack) {
        this.mOnClickBack = OnClickBack;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in 0x31, 0x32 and 0x34, so a new view model re-reads all three fields and moves
     * the listeners to them; it is not in 0x28, so the click binding is left as it is.
     */
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls in executeBindings: 0 is the image URL, 1 the
        // subtitle, 2 the title.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableTitleImgUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableSubTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelObservableTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableTitleImgUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelObservableTitleImgUrl, int fieldId) {
        // Only the whole-value change that ObservableField.set raises (fieldId 0) marks the field
        // dirty; other ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableSubTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelObservableSubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelObservableTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step: a change racing with this pass sets a new bit
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a setter running now stores its value and sets a
        // fresh bit for another pass.
        com.telvalix.mvvm.binding.command.BindingCommand onClickBack = mOnClickBack;
        java.lang.String viewModelObservableTitleImgUrlGet = null;
        com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel viewModel = mViewModel;
        java.lang.String viewModelObservableSubTitleGet = null;
        java.lang.String viewModelObservableTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableSubTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableTitleImgUrl = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableTitle = null;

        // 0x37 leaves out 0x8, so a change to the click command alone skips every view-model read.
        if ((dirtyFlags & 0x37L) != 0) {


            // After setViewModel, dirtyFlags is 0x10, and 0x10 & 0x31 = 0x10, so the image URL is
            // read and slot 0 is re-registered; after a subtitle-only change (0x2), 0x2 & 0x31 = 0
            // and this block is skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.observableTitleImgUrl
                    viewModelObservableTitleImgUrl = viewModel.observableTitleImgUrl;
                }
                // Runs even when viewModel is null, so the listener on the old view model's field
                // is removed.
                updateRegistration(0, viewModelObservableTitleImgUrl);


                if (viewModelObservableTitleImgUrl != null) {
                    // read ViewModel.observableTitleImgUrl.get()
                    viewModelObservableTitleImgUrlGet = viewModelObservableTitleImgUrl.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.observableSubTitle
                    viewModelObservableSubTitle = viewModel.observableSubTitle;
                }
                updateRegistration(1, viewModelObservableSubTitle);


                if (viewModelObservableSubTitle != null) {
                    // read ViewModel.observableSubTitle.get()
                    viewModelObservableSubTitleGet = viewModelObservableSubTitle.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.observableTitle
                    viewModelObservableTitle = viewModel.observableTitle;
                }
                updateRegistration(2, viewModelObservableTitle);


                if (viewModelObservableTitle != null) {
                    // read ViewModel.observableTitle.get()
                    viewModelObservableTitleGet = viewModelObservableTitle.get();
                }
            }
        }
        // 0x28 = 0x20 | 0x8, meaning a full invalidate or a new command; a null command is still
        // handed to the adapter.
        if ((dirtyFlags & 0x28L) != 0) {

            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClickBack, onClickBack, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Each update reuses the mask of its read block, because otherwise the local would
            // still hold its initial null and would be pushed to the view.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelObservableTitleImgUrlGet, R.drawable.icon_placeholder_yuan_tu, "CIRCULAR", 0);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The title goes to tvValue1 and the subtitle to tvValue2.
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue1, viewModelObservableTitleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue2, viewModelObservableSubTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableTitleImgUrl
        flag 1 (0x2L): viewModel.observableSubTitle
        flag 2 (0x4L): viewModel.observableTitle
        flag 3 (0x8L): onClickBack
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
