/*
 * Binds a MineItemViewModel to a list row of an icon, a name and a number, with the row acting as
 * a button for onClickCommon. Updates follow the same bit scheme as the other item bindings. Bit
 * 0x1 marks an observableContent change, 0x2 a new view model and 0x4 a full invalidation.
 * executeBindings rereads the entity for any bit but rebinds the click only for 0x2 or 0x4. The
 * number view is shown or hidden by the entity's showNum flag.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineItemViewModel;

public class ItemMineStyleContent2BindingImpl extends ItemMineStyleContent2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final com.telvalix.common.widget.XTextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Same bit meaning as in the other item bindings; the constructor's invalidateAll replaces
     * this start value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMineStyleContent2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the five tagged views plus the view_line slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMineStyleContent2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is handed to the superclass as viewLine; one observable slot is reserved for
        // observableContent.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            );
        // Clearing each tag after mapping keeps only the tagged views' order meaningful to this
        // binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.telvalix.common.widget.XTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any pending bits give way to 0x4, which is inside both masks used below.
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
        // Id 23 is the only variable accepted; other ids return false without effect.
        if (23 == variableId) {
            setViewModel((MineItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MineItemViewModel ViewModel) {
        // Stored first, then the 0x2 bit is ORed in so the next pass reads this instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is registered; its change handler accepts field id 0 and returns
                // true so a rebind is scheduled.
                return onChangeViewModelObservableContent((androidx.databinding.ObservableField<com.telvalix.shrmt.android.entity.MineEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContent(androidx.databinding.ObservableField<com.telvalix.shrmt.android.entity.MineEntity> ViewModelObservableContent, int fieldId) {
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
        // Snapshot and clear under the lock; bits set later wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityCommonName = null;
        boolean viewModelEntityShowNum = false;
        android.graphics.drawable.Drawable viewModelEntityDrawable = null;
        androidx.databinding.ObservableField<com.telvalix.shrmt.android.entity.MineEntity> viewModelObservableContent = null;
        com.telvalix.shrmt.android.entity.MineEntity viewModelEntity = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickCommon = null;
        java.lang.String viewModelEntityCommonNum = null;
        // A single read of mViewModel keeps the pass on one instance.
        MineItemViewModel viewModel = mViewModel;

        // Stays 0 unless the block below computes it.
        int viewModelShowNumConstraintShowNum0ViewModelShowNumVISIBLEViewModelShowNumGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves the observable, entity and command null.
                if (viewModel != null) {
                    // read viewModel.observableContent
                    viewModelObservableContent = viewModel.getObservableContent();
                    // read viewModel.onClickCommon
                    viewModelOnClickCommon = viewModel.onClickCommon;
                }


                // Rebinds slot 0 to the current observable, or unregisters it when null.
                updateRegistration(0, viewModelObservableContent);


                if (viewModelObservableContent != null) {
                    // read viewModel.observableContent.get()
                    viewModelEntity = viewModelObservableContent.get();
                }


                // With a null entity, name, number and drawable stay null and showNum stays false,
                // so the number view ends up hidden.
                if (viewModelEntity != null) {
                    // read viewModel.observableContent.get().commonName
                    viewModelEntityCommonName = viewModelEntity.getCommonName();
                    // read viewModel.observableContent.get().showNum
                    viewModelEntityShowNum = viewModelEntity.isShowNum();
                    // read viewModel.observableContent.get().drawable
                    viewModelEntityDrawable = viewModelEntity.getDrawable();
                    // read viewModel.observableContent.get().commonNum
                    viewModelEntityCommonNum = viewModelEntity.getCommonNum();
                }


            if((dirtyFlags & 0x7L) != 0) {
                // read viewModel.observableContent.get().showNum ? 0 : 8
                viewModelShowNumConstraintShowNum0ViewModelShowNumVISIBLEViewModelShowNumGONE = ((viewModelEntityShowNum) ? (0) : (8));
            }
        }
        // A content-only change (0x1) does not touch the click listener; only 0x2 or 0x4 does.
        if ((dirtyFlags & 0x6L) != 0) {

            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnClickCommon, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewModelEntityDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEntityCommonName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelEntityCommonNum);
            // Visibility is set after the text, in the same pass.
            this.mboundView4.setVisibility(viewModelShowNumConstraintShowNum0ViewModelShowNumVISIBLEViewModelShowNumGONE);
        }
    }
}
