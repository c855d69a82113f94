/*
 * Binds a HomeStreetViewModel and a back-click command to the street title bar: back button, icon
 * image, subscribe toggle and its click command, title and subtitle. Setters and observable
 * callbacks only set bits in mDirtyFlags (listed in the comment above it) and request a rebind.
 * executeBindings takes and clears those bits under the lock, reads only the view-model values
 * whose bits are set, then updates each view through static adapter methods. The back command is
 * kept apart from the view-model reads, so changing it alone triggers no view-model access.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ActivityHomeStreetTitleBarBindingImpl extends ActivityHomeStreetTitleBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * view_status_bar and view_parallax have ids but take no bindings; this table puts them in
     * slots 6 and 7 so mapBindings can find them after the tagged views in slots 0 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_status_bar, 6);
        sViewsWithIds.put(R.id.view_parallax, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // Dirty bits: 0x1 isSubscription, 0x2 titleImgUrl, 0x4 subTitle, 0x8 title, 0x10 onClickBack, 0x20 viewModel, 0x40 full rebind
    private long mDirtyFlags = -1L;

    public ActivityHomeStreetTitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root LinearLayout at 0, the five bound views at 1 to 5, and the two
        // id-only views at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityHomeStreetTitleBarBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Four observable slots, one for each observable in the view model; the back command is a
        // plain variable and needs no slot.
        super(bindingComponent, root, 4
                , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (com.telvalix.common.widget.view.XOptionalImgView) bindings[5]
                , (com.telvalix.common.widget.XTextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.view.View) bindings[6]
                );
        this.ivClickBack.setTag(null);
        this.ivIcon.setTag(null);
        // The root layout has no field in the parent type, so it is kept here, and only its tag is
        // cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvClickSubscribe.setTag(null);
        this.tvValue1.setTag(null);
        this.tvValue2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so this bit alone forces a full
                // pass.
                mDirtyFlags = 0x40L;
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
        // Accepts id 18 for the back command and id 23 for the view model; any other id returns
        // false and changes nothing.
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

    public void setOnClickBack(@Nullable com.telvalix.mvvm.binding.command.BindingCommand OnClickBack) {
        this.mOnClickBack = OnClickBack;
        synchronized(this) {
            // Only bit 0x10 is set, so the next pass rewires the back button without re-reading
            // the view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every view-model mask (0x60 to 0x68), so a new view model refreshes
            // all five bindings that depend on it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 subscription flag, 1 image URL, 2 subtitle,
        // 3 title; true means a rebind is needed.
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
        // Observable fields report fieldId 0 when their value is set; other ids are ignored.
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
            // Taking and clearing the flags in one locked step lets changes made during this pass
            // set new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The back command is copied from the field every time, but it is used only when 0x10 or
        // 0x40 is set.
        com.telvalix.mvvm.binding.command.BindingCommand onClickBack = mOnClickBack;
        boolean viewModelObservableIsSubscriptionGet = false;
        java.lang.String viewModelObservableTitleImgUrlGet = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickIsSubscription = null;
        java.lang.String viewModelObservableSubTitleGet = null;
        java.lang.String viewModelObservableTitleGet = null;
        com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelObservableIsSubscription = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableTitleImgUrl = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableSubTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableTitle = null;

        // 0x6f is every bit except 0x10. Example: after setOnClickBack alone dirtyFlags is 0x10,
        // 0x10 & 0x6f is 0, so all view-model reads are skipped and only the 0x50 block below
        // runs.
        if ((dirtyFlags & 0x6fL) != 0) {


            // The subscribe click command is a plain field, read only on a view-model change or
            // full rebind.
            if ((dirtyFlags & 0x60L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onClickIsSubscription
                        viewModelOnClickIsSubscription = viewModel.onClickIsSubscription;
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableIsSubscription
                        viewModelObservableIsSubscription = viewModel.observableIsSubscription;
                    }
                    // Registering even a null observable drops the listener on the previous one,
                    // so an old view model stops triggering rebinds.
                    updateRegistration(0, viewModelObservableIsSubscription);


                    if (viewModelObservableIsSubscription != null) {
                        // read viewModel.observableIsSubscription.get()
                        viewModelObservableIsSubscriptionGet = viewModelObservableIsSubscription.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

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
            if ((dirtyFlags & 0x64L) != 0) {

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
            // Example: a title change alone gives 0x8; 0x8 & 0x68 is nonzero, so only the title is
            // read here and only tvValue1 is updated below.
            if ((dirtyFlags & 0x68L) != 0) {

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
        // The back button uses 0x50, its own bit or a full rebind, so it is never rewired by a
        // view-model change.
        if ((dirtyFlags & 0x50L) != 0) {

            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClickBack, onClickBack, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The URL may be null when no view model or observable is present; the placeholder and
            // remaining arguments go to the image adapter as they are.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelObservableTitleImgUrlGet, R.drawable.icon_placeholder_yuan_tu, "CIRCULAR", 0);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.tvClickSubscribe, viewModelObservableIsSubscriptionGet);
        }
        // Selection (0x61) and click command (0x60) on tvClickSubscribe use separate masks, so
        // toggling the subscription flag leaves the click handler in place.
        if ((dirtyFlags & 0x60L) != 0) {

            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClickSubscribe, viewModelOnClickIsSubscription, true);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue1, viewModelObservableTitleGet);
        }
        // The subtitle goes to tvValue2 and the title to tvValue1, both through the text-view
        // adapter's selectedStatus.
        if ((dirtyFlags & 0x64L) != 0) {

            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue2, viewModelObservableSubTitleGet);
        }
    }
}
