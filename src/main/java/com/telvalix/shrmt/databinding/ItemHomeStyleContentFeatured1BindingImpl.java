/*
 * Binds a HomeFeaturedItemViewModel to a card whose ConstraintLayout contains an included
 * item_bottom_video_1 layout. The image URL goes to ivIcon, the title to tvValueContent and the
 * click command to the card root, while release date and label name are passed to the included
 * ItemBottomVideo1Binding. Each observable field the view reads is registered in a numbered slot,
 * and a change in that slot sets one bit of mDirtyFlags through onFieldChange. setViewModel and
 * invalidateAll set wider bits and request a rebind; executeBindings then takes and clears the
 * flags, re-reads only the parts whose bits are set, and runs the included binding last.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemHomeStyleContentFeatured1BindingImpl extends ItemHomeStyleContentFeatured1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the 5 slots that mapBindings fills for this layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 1 is the ConstraintLayout that hosts the item_bottom_video_1 layout; that layout's
        // binding is placed in slot 4, which the private constructor casts to
        // ItemBottomVideo1Binding.
        sIncludes.setIncludes(1, 
            new String[] {"item_bottom_video_1"},
            new int[] {4},
            new int[] {R.layout.item_bottom_video_1});
        // Null, so no extra views are mapped by id alone.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Binding of the included layout; it receives releaseDate and labelName from this binding and
     * is run at the end of each executeBindings pass.
     */
    @NonNull
    private final com.telvalix.shrmt.databinding.ItemBottomVideo1Binding mboundView11;

    public ItemHomeStyleContentFeatured1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings returns an array of 5 entries; the private constructor picks each view out
        // of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleContentFeatured1BindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange; ivIcon
        // comes from entry 2 and tvValueContent from entry 3 of the mapped array.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[2]
            , (com.telvalix.common.widget.XTextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate each view.
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.telvalix.shrmt.databinding.ItemBottomVideo1Binding) bindings[4];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView11);
        this.tvValueContent.setTag(null);
        // Links the root view to this binding so a later bind call on the same view can find it.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x20 and schedules the first bind,
        // which runs every branch of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside every mask tested in executeBindings (0x3f, 0x31, 0x32, 0x30,
                // 0x34, 0x38), so the next pass rebinds every view.
                mDirtyFlags = 0x20L;
        }
        // Invalidates the included binding as well, so it is rebound in the same pass.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock first, then the included binding, so a
        // pending change in either one reports true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is routed to setViewModel; any other id leaves the binding unchanged
        // and returns false.
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every mask in executeBindings, so setting a new view model, null
            // included, re-reads all four observables and the click command.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that property 23 changed, before the rebind is
        // requested.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included binding so both observe with the same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 imgUrl, 1
        // title, 2 releaseDate, 3 labelName. The result tells the caller whether a rebind is
        // needed, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImgUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelReleaseDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLabelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImgUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelImgUrl, int fieldId) {
        // Only fieldId 0 sets the bit; any other id reports no change, and the three handlers
        // below follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReleaseDate(androidx.databinding.ObservableField<java.lang.String> ViewModelReleaseDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabelName(androidx.databinding.ObservableField<java.lang.String> ViewModelLabelName, int fieldId) {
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
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingObservableFieldGetViewModelImgUrl = null;
        java.lang.String androidxDatabindingObservableFieldGetViewModelTitle = null;
        com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel viewModel = mViewModel;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickVideo = null;
        java.lang.String viewModelLabelNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelReleaseDate = null;
        java.lang.String viewModelReleaseDateGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLabelName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelImgUrl = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;

        // Example: only imgUrl changed, so dirtyFlags is 0x1; 0x1 & 0x31 is non-zero and the image
        // block runs, while 0x32, 0x30, 0x34 and 0x38 all give zero and their steps are skipped.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.imgUrl
                    viewModelImgUrl = viewModel.imgUrl;
                }
                // Registers slot 0 with the current imgUrl observable, or null when there is no
                // view model, so later changes to it come back through onFieldChange as slot 0.
                updateRegistration(0, viewModelImgUrl);


                if (viewModelImgUrl != null) {
                    // read viewModel.imgUrl.get()
                    androidxDatabindingObservableFieldGetViewModelImgUrl = viewModelImgUrl.get();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    androidxDatabindingObservableFieldGetViewModelTitle = viewModelTitle.get();
                }
        }
        // The click command is a plain field rather than an observable, so it is re-read only when
        // the view model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x30L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onClickVideo
                    viewModelOnClickVideo = viewModel.onClickVideo;
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.releaseDate
                    viewModelReleaseDate = viewModel.releaseDate;
                }
                updateRegistration(2, viewModelReleaseDate);


                if (viewModelReleaseDate != null) {
                    // read viewModel.releaseDate.get()
                    viewModelReleaseDateGet = viewModelReleaseDate.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {



                if (viewModel != null) {
                    // read viewModel.labelName
                    viewModelLabelName = viewModel.labelName;
                }
                updateRegistration(3, viewModelLabelName);


                if (viewModelLabelName != null) {
                    // read viewModel.labelName.get()
                    viewModelLabelNameGet = viewModelLabelName.get();
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The URL is null when the view model or its imgUrl field is null; the adapter is
            // still called, together with the placeholder drawable.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, androidxDatabindingObservableFieldGetViewModelImgUrl, R.drawable.icon_placeholder_xiao_tu_94, null, 0);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickVideo, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The included binding gets its values here, before executeBindingsOn below runs it,
            // so they apply within this same pass.
            this.mboundView11.setReleaseDate(viewModelReleaseDateGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.mboundView11.setLabelName(viewModelLabelNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, androidxDatabindingObservableFieldGetViewModelTitle);
        }
        // Runs the included binding last, after every value it needs has been passed in.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imgUrl
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.releaseDate
        flag 3 (0x8L): viewModel.labelName
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
