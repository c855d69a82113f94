/*
 * Binds a HomeStreetViewModel to the street header views: the icon image, the subscribe toggle
 * with its click command, and the title and subtitle texts. Setters and observable callbacks only
 * set bits in mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits
 * under the lock, reads only the view-model values whose bits are set, and pushes them to the
 * views through static adapter methods. The lock on this object guards mDirtyFlags, because change
 * callbacks may arrive on another thread than the one that binds.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ActivityHomeStreetHeadBindingImpl extends ActivityHomeStreetHeadBinding {

    /**
     * Both are null, so no included layouts or id-only views are looked up; mapBindings collects
     * only the views that take bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // Dirty bits: 0x1 isSubscription, 0x2 titleImgUrl, 0x4 subTitle, 0x8 title, 0x10 viewModel, 0x20 full rebind
    private long mDirtyFlags = -1L;

    public ActivityHomeStreetHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: the root FrameLayout at 0 and the four bound children at 1 to 4,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityHomeStreetHeadBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 4 is the number of observable slots this binding can listen to, numbered 0 to 3 in
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 4
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (com.telvalix.common.widget.view.XOptionalImgView) bindings[4]
                , (com.telvalix.common.widget.XTextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                );
        // The layout's binding tags are cleared from each view once it has been found; setRootTag
        // then links the root view back to this binding.
        this.flTitleBar.setTag(null);
        this.ivIcon.setTag(null);
        this.tvClickSubscribe.setTag(null);
        this.tvValue1.setTag(null);
        this.tvValue2.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with the full-rebind bit, so the first pass binds
        // every view even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x20 appears in every mask in executeBindings, so
                // this bit alone selects every branch.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings stay pending while any dirty bit is set; only executeBindings resets the
            // flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 (the view model) is accepted; any other id returns false and the
        // value is ignored.
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read every property of the new view model and move
            // listeners from the old observables to the new ones.
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners on this binding that its view-model property changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 subscription flag, 1 image URL,
        // 2 subtitle, 3 title. Returning true tells the base class a rebind is needed; unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableIsSubscription((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelObservableTitleImgUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelObservableSubTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelObservableTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableIsSubscription(androidx.databinding.ObservableBoolean ViewModelObservableIsSubscription, int fieldId) {
        // Observable fields report fieldId 0 when their value is set; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableTitleImgUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelObservableTitleImgUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableSubTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelObservableSubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelObservableTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change that arrives while
            // views are being updated sets fresh bits and is picked up by the next pass, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickIsSubscription = null;
        boolean viewModelObservableIsSubscriptionGet = false;
        java.lang.String viewModelObservableTitleImgUrlGet = null;
        java.lang.String viewModelObservableSubTitleGet = null;
        java.lang.String viewModelObservableTitleGet = null;
        // Every local starts as null or false, so with no view model the views are bound to these
        // empty defaults.
        com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelObservableIsSubscription = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableTitleImgUrl = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableSubTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableTitle = null;

        // 0x3f is all six bits together, so when no bit is set every read below is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The click command is read only on a view-model change or full rebind (0x30); it is a
            // plain field with no change listener.
            if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onClickIsSubscription
                        viewModelOnClickIsSubscription = viewModel.onClickIsSubscription;
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableIsSubscription
                        viewModelObservableIsSubscription = viewModel.observableIsSubscription;
                    }
                    // Runs even when the observable is null: registering null in slot 0 drops the
                    // listener on the previous observable, so a replaced view model no longer
                    // drives this binding.
                    updateRegistration(0, viewModelObservableIsSubscription);


                    if (viewModelObservableIsSubscription != null) {
                        // read viewModel.observableIsSubscription.get()
                        viewModelObservableIsSubscriptionGet = viewModelObservableIsSubscription.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableTitleImgUrl
                        viewModelObservableTitleImgUrl = viewModel.observableTitleImgUrl;
                    }
                    updateRegistration(1, viewModelObservableTitleImgUrl);


                    if (viewModelObservableTitleImgUrl != null) {
                        // read viewModel.observableTitleImgUrl.get()
                        viewModelObservableTitleImgUrlGet = viewModelObservableTitleImgUrl.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableSubTitle
                        viewModelObservableSubTitle = viewModel.observableSubTitle;
                    }
                    updateRegistration(2, viewModelObservableSubTitle);


                    if (viewModelObservableSubTitle != null) {
                        // read viewModel.observableSubTitle.get()
                        viewModelObservableSubTitleGet = viewModelObservableSubTitle.get();
                    }
            }
            // Example: if only the title changed, dirtyFlags is 0x8; 0x8 & 0x38 is nonzero, so
            // this block reads the title, while 0x8 & 0x34 and 0x8 & 0x32 are 0, so the subtitle
            // and image are neither read nor reapplied.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableTitle
                        viewModelObservableTitle = viewModel.observableTitle;
                    }
                    updateRegistration(3, viewModelObservableTitle);


                    if (viewModelObservableTitle != null) {
                        // read viewModel.observableTitle.get()
                        viewModelObservableTitleGet = viewModelObservableTitle.get();
                    }
            }
        }
        // Each view update uses the same mask as its read above, so a local is only used in the
        // passes where it was actually filled.
        if ((dirtyFlags & 0x32L) != 0) {

            // The URL can be null when the observable or view model is missing; the placeholder
            // drawable and the other two arguments are passed to the image adapter as they are.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelObservableTitleImgUrlGet, R.drawable.icon_placeholder_yuan_tu, "CIRCULAR", 0);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The selected state and the click command both go to tvClickSubscribe but under
            // different masks, so a subscription change (0x1) leaves the click handler alone.
            com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.tvClickSubscribe, viewModelObservableIsSubscriptionGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClickSubscribe, viewModelOnClickIsSubscription, true);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The title goes to tvValue1 and the subtitle to tvValue2, both through the text-view
            // adapter's selectedStatus.
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue1, viewModelObservableTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue2, viewModelObservableSubTitleGet);
        }
    }
}
