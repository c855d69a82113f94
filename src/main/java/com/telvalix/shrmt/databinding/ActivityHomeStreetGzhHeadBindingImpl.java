/*
 * Binds a header layout of four views to a HomeStreetViewModel: an icon image and two text views
 * take their values from three observable string fields, and a FrameLayout is the root. Setting
 * the view model, or a change raised by one of those fields, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock. It
 * re-registers listeners only for fields whose bits are set, then pushes the current values to the
 * views through static adapter methods. The constructor's invalidateAll call is what makes the
 * first pass push every value.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ActivityHomeStreetGzhHeadBindingImpl extends ActivityHomeStreetGzhHeadBinding {

    /**
     * There are no included sub-layouts and no id-only views, so mapBindings only collects the
     * four views that receive values.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ActivityHomeStreetGzhHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a four-slot array, which the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHomeStreetGzhHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding listens on, matching local field
        // ids 0 to 2 in onFieldChange and updateRegistration; array slot 0 is the root frame and
        // slots 1 to 3 are the icon and the two texts.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Tags are cleared once mapping is done, so the views no longer carry the tag values that
        // mapBindings read.
        this.ivIcon.setTag(null);
        this.tvValue1.setTag(null);
        this.tvValue2.setTag(null);
        this.vieParallax1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets all views even if no view model
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing drops any earlier bits; 0x10 alone is enough because
                // it is part of every mask in executeBindings (0x19, 0x1a, 0x1c).
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits set by field changes that have not yet
            // been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 23 is recognised, the same id setViewModel reports through
        // notifyPropertyChanged; any other id returns false, so the caller learns the variable
        // does not belong to this layout.
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which is in all three masks, so the next pass re-reads and re-registers all
     * three fields of the new view model; a null view model passes null values to the adapters.
     */
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the image URL field, 1 the
        // subtitle and 2 the title; any other slot returns false.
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
        // ObservableField.set reports a change with fieldId 0; only that case sets bit 0x1 and
        // returns true so that a rebind is scheduled.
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
        // Copying and zeroing the flags inside the lock means a change that arrives during this
        // pass sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelObservableTitleImgUrlGet = null;
        com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel viewModel = mViewModel;
        java.lang.String viewModelObservableSubTitleGet = null;
        java.lang.String viewModelObservableTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableSubTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableTitleImgUrl = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableTitle = null;

        // 0x1f covers all five flags; when none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x8 | 0x1, meaning a full invalidate, a new view model, or an image
            // URL change; a title-only change sets 0x4, and 0x4 & 0x19 is 0, so the image is not
            // reloaded.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.observableTitleImgUrl
                    viewModelObservableTitleImgUrl = viewModel.observableTitleImgUrl;
                }
                // Runs before the read so later changes to the current field reach onFieldChange;
                // with a null field, the listener in slot 0 is removed.
                updateRegistration(0, viewModelObservableTitleImgUrl);


                if (viewModelObservableTitleImgUrl != null) {
                    // read ViewModel.observableTitleImgUrl.get()
                    viewModelObservableTitleImgUrlGet = viewModelObservableTitleImgUrl.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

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
            if ((dirtyFlags & 0x1cL) != 0) {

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
        // Uses the same mask as its read block, so the adapter only receives a value read in this
        // pass; a null URL is still passed, together with the placeholder drawable.
        if ((dirtyFlags & 0x19L) != 0) {

            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelObservableTitleImgUrlGet, R.drawable.icon_placeholder_yuan_tu, "CIRCULAR", 0);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The title goes to tvValue1 and the subtitle to tvValue2, both through the same
            // selectedStatus adapter.
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue1, viewModelObservableTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue2, viewModelObservableSubTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableTitleImgUrl
        flag 1 (0x2L): viewModel.observableSubTitle
        flag 2 (0x4L): viewModel.observableTitle
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
