/*
 * Binds a video card item. The CardView root runs the model's onClickVideoDetails when tapped,
 * CommonVideo gets the model's videoEntity, a text view shows the title, and an included
 * item_bottom_av_1 binding gets the share command and release date. The outer binding owns the
 * included one and forwards invalidation, pending checks, the lifecycle owner and each binding
 * pass to it. Dirty bits work as in the other item bindings: 0x1 means a new model and 0x2 a full
 * invalidation.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telvalix.shrmt.R;

// Waring: This class must extend from ViewDataBinding or one of its subclasses
public class ItemAvStyleContentVideoBindingImpl extends ItemAvStyleContentVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Five slots in all; the include inside the ConstraintLayout at index 1 fills slot 4 with
        // its own binding object instead of a view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"item_bottom_av_1"},
            new int[] {4},
            new int[] {R.layout.item_bottom_av_1});
    }
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Holds the included layout's binding, not a view; its dirty state is kept apart from this
     * class's flags.
     */
    @NonNull
    private final com.telvalix.shrmt.databinding.ItemBottomAv1Binding mboundView11;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemAvStyleContentVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAvStyleContentVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 become the base class's commonVideo and tvValueContent; field count 0
        // means no observables are watched.
        super(bindingComponent, root, 0
            , (com.telvalix.shrmt.android.ui.widget.video.CommonVideo) bindings[2]
            , (com.telvalix.common.widget.XTextView) bindings[3]
            );
        this.commonVideo.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.telvalix.shrmt.databinding.ItemBottomAv1Binding) bindings[4];
        // Registers the include as a child binding of this one.
        setContainedBinding(this.mboundView11);
        this.tvValueContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too; otherwise a forced full rebind would leave the included
        // bottom bar showing old values.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one, so a caller waiting
        // for a settled state also waits for the child.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.av.viewmodel.AvItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.av.viewmodel.AvItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding follows the same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        com.telvalix.shrmt.android.net.entity.VideoEntity videoEntityVideoEntity = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickShare = null;
        com.telvalix.shrmt.android.ui.av.viewmodel.AvItemViewModel viewModel = mViewModel;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickVideoDetails = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelReleaseDate = null;

        // All five values are read together, so any change to the view model rereads every one of
        // them.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onClickShare
                    viewModelOnClickShare = viewModel.onClickShare;
                    // read viewModel.onClickVideoDetails
                    viewModelOnClickVideoDetails = viewModel.onClickVideoDetails;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.releaseDate
                    viewModelReleaseDate = viewModel.releaseDate;
                    // read viewModel.videoEntity
                    videoEntityVideoEntity = viewModel.videoEntity;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The video adapter gets the entity and a fixed true flag; with a null model it gets
            // null.
            com.telvalix.shrmt.android.ui.binding.video.ViewAdapter.video1(this.commonVideo, videoEntityVideoEntity, true);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickVideoDetails, false);
            // These setters only store values and mark the child dirty; its views change when
            // executeBindingsOn runs below.
            this.mboundView11.setOnClickShare(viewModelOnClickShare);
            this.mboundView11.setReleaseDate(viewModelReleaseDate);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, viewModelTitle);
        }
        // Runs after the setters above, so the child sees this pass's values in the same pass. It
        // also runs when this binding had no dirty bits, which lets the child apply its own
        // pending changes.
        executeBindingsOn(mboundView11);
    }
}
