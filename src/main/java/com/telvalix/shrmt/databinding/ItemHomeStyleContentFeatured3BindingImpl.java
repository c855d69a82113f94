/*
 * Binds one featured home item card to a HomeFeaturedItemViewModel, pushing its six observable
 * fields (online number, live status, avatar URL, image URL, title, name) and a click command into
 * the card's views. Each observable is registered in its own slot from 0 to 5, and a change in
 * slot n sets bit 1<<n in mDirtyFlags. Replacing the view model sets 0x40, and invalidateAll sets
 * 0x80. requestRebind later leads to executeBindings, which snapshots and clears the flags, then
 * re-reads and re-applies only the values whose mask overlaps that snapshot. Every read and write
 * of the flags holds the binding's own lock.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemHomeStyleContentFeatured3BindingImpl extends ItemHomeStyleContentFeatured3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only iv_icon_1 is located by its id, at index 7 of the bindings array; the other seven
        // views, at indices 0 to 6, are found through the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon_1, 7);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.telvalix.common.widget.XTextView mboundView6;

    /**
     * Bit set of pending work, touched only under synchronized(this); bits 0 to 5 are the
     * observables, 0x40 the view model and 0x80 a full refresh. The starting value of all ones is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    public ItemHomeStyleContentFeatured3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an array of 8 views, indexed as the private
        // constructor below expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleContentFeatured3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching the cases of onFieldChange; indices 7,
        // 3, 4, 2 and 5 go to the superclass's view fields.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag each bound view carried for mapping, now that the views are held in
        // fields.
        this.ivIcon2.setTag(null);
        this.ivIcon3.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (com.telvalix.common.widget.XTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvValueContent.setTag(null);
        this.tvValueName.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 overlaps every mask tested in executeBindings, since each mask includes
                // 0xc0, so the next pass re-reads and re-applies every value. Assigning instead of
                // OR-ing loses nothing, because this bit already covers all the others.
                mDirtyFlags = 0x80L;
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
        // 23 is the id of the viewModel variable
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model, which may be null, and sets 0x40, which is part of every mask. The
     * next pass therefore re-reads all six observables and the click command from the new model
     * and moves each registration slot to its fields. notifyPropertyChanged(23) tells listeners of
     * this binding that the viewModel variable changed.
     */
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveOnlineNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLiveStatus((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelLiveAvatarImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelImgUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveOnlineNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelLiveOnlineNumber, int fieldId) {
        // Only fieldId 0, the whole-value change id, marks the field dirty; any other id returns
        // false and schedules nothing. The five handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveStatus(androidx.databinding.ObservableInt ViewModelLiveStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveAvatarImageUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelLiveAvatarImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImgUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelImgUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and zeroing them in one locked step means a change that arrives while
        // views are being updated sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or 0, so with a null view model or a null observable the
        // views receive null strings and a status of 0.
        java.lang.String viewModelLiveOnlineNumberGet = null;
        com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel viewModel = mViewModel;
        java.lang.String viewModelNameGet = null;
        androidx.databinding.ObservableInt viewModelLiveStatus = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickNetworkAnchorDetails = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLiveOnlineNumber = null;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLiveAvatarImageUrl = null;
        int viewModelLiveStatusGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelImgUrl = null;
        java.lang.String viewModelLiveAvatarImageUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelImgUrlGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLiveStatusGet = 0;

        // 0xff covers all eight bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: a liveOnlineNumber change sets 0x1. 0x1 & 0xc1 is nonzero, while 0x1
            // against 0xc2, 0xc4, 0xc8, 0xd0 and 0xe0 is zero, so only this value is re-read and
            // only mboundView6 is re-bound.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liveOnlineNumber
                        viewModelLiveOnlineNumber = viewModel.liveOnlineNumber;
                    }
                    // Re-points slot 0 to the current observable, or to nothing when it is null,
                    // so later changes to it reach onFieldChange case 0. Slots 1 to 5 below use
                    // the same register-then-read order.
                    updateRegistration(0, viewModelLiveOnlineNumber);


                    if (viewModelLiveOnlineNumber != null) {
                        // read viewModel.liveOnlineNumber.get()
                        viewModelLiveOnlineNumberGet = viewModelLiveOnlineNumber.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liveStatus
                        viewModelLiveStatus = viewModel.liveStatus;
                    }
                    updateRegistration(1, viewModelLiveStatus);


                    if (viewModelLiveStatus != null) {
                        // read viewModel.liveStatus.get()
                        viewModelLiveStatusGet = viewModelLiveStatus.get();
                    }

                    // Holds the unboxed status for ivIcon2; it stays 0 when the model or its
                    // liveStatus is null.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLiveStatusGet = viewModelLiveStatusGet;
            }
            // The click command is not observable, so the 0xc0 mask fetches it only when the model
            // is replaced or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.onClickNetworkAnchorDetails
                        viewModelOnClickNetworkAnchorDetails = viewModel.onClickNetworkAnchorDetails;
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liveAvatarImageUrl
                        viewModelLiveAvatarImageUrl = viewModel.liveAvatarImageUrl;
                    }
                    updateRegistration(2, viewModelLiveAvatarImageUrl);


                    if (viewModelLiveAvatarImageUrl != null) {
                        // read viewModel.liveAvatarImageUrl.get()
                        viewModelLiveAvatarImageUrlGet = viewModelLiveAvatarImageUrl.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imgUrl
                        viewModelImgUrl = viewModel.imgUrl;
                    }
                    updateRegistration(3, viewModelImgUrl);


                    if (viewModelImgUrl != null) {
                        // read viewModel.imgUrl.get()
                        viewModelImgUrlGet = viewModelImgUrl.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(4, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    updateRegistration(5, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
        }
        // Setters run after all reads, and each uses the same mask as its read, so a view is
        // touched only when the value it shows was re-read in this pass.
        if ((dirtyFlags & 0xc2L) != 0) {

            // liveStatus is passed here as an int, while the image setters below receive a URL, a
            // drawable resource, a null string and 0.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon2, androidxDatabindingViewDataBindingSafeUnboxViewModelLiveStatusGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon3, viewModelLiveAvatarImageUrlGet, R.drawable.icon_placeholder_yuan_tu, (java.lang.String) null, 0);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The command is attached to the whole card, mboundView0, and is null when the model
            // is null.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickNetworkAnchorDetails, false);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.mboundView1, viewModelImgUrlGet, R.drawable.icon_placeholder_xiao_tu_114, (java.lang.String) null, 0);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The online number, title and name each go to selectedStatus as a String, which is
            // null when the model or its field is null.
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.mboundView6, viewModelLiveOnlineNumberGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueName, viewModelNameGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.liveOnlineNumber
        flag 1 (0x2L): viewModel.liveStatus
        flag 2 (0x4L): viewModel.liveAvatarImageUrl
        flag 3 (0x8L): viewModel.imgUrl
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): viewModel.name
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
