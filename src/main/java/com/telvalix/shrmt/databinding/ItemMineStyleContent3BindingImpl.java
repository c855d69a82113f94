/*
 * Binds a MineItemViewModel to a card holding one clickable row whose text view shows the entity's
 * name with its drawable on the left. Changes set bits in mDirtyFlags: 0x1 for observableContent,
 * 0x2 for a new view model and 0x4 for a full invalidation. executeBindings applies the bits in
 * one pass, rebinding the click only for 0x2 or 0x4 and the drawable and text for any bit.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineItemViewModel;

public class ItemMineStyleContent3BindingImpl extends ItemMineStyleContent3Binding {

    /**
     * No includes and no id lookups: all three views are found by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * The clickable row that receives onClickCommon.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shows both the name and the left drawable.
     */
    @NonNull
    private final com.telvalix.common.widget.XTextView mboundView2;
    /**
     * Overwritten with 0x4 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMineStyleContent3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: card, row and text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMineStyleContent3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing passes up to the superclass except one observable slot for observableContent.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.telvalix.common.widget.XTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Lets a later bind on the root find this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4, covering both masks in executeBindings.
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
        // Only id 23 sets the view model; other ids are refused with false.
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
        // Written before the 0x2 bit so the scheduled pass sees it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only watched observable.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableContent((androidx.databinding.ObservableField<com.telvalix.shrmt.android.entity.MineEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContent(androidx.databinding.ObservableField<com.telvalix.shrmt.android.entity.MineEntity> ViewModelObservableContent, int fieldId) {
        // Field id 0 sets the content bit and the true result makes the base class schedule a
        // rebind; other ids are ignored.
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
        // Snapshot and clear under the lock so bits set during this pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelEntityDrawable = null;
        java.lang.String viewModelEntityCommonName = null;
        androidx.databinding.ObservableField<com.telvalix.shrmt.android.entity.MineEntity> viewModelObservableContent = null;
        com.telvalix.shrmt.android.entity.MineEntity viewModelEntity = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickCommon = null;
        MineItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves the command, the observable and the entity null.
                if (viewModel != null) {
                    // read viewModel.observableContent
                    viewModelObservableContent = viewModel.getObservableContent();
                    // read viewModel.onClickCommon
                    viewModelOnClickCommon = viewModel.onClickCommon;
                }


                // Points slot 0's listener at the current observable, or removes it when null.
                updateRegistration(0, viewModelObservableContent);


                if (viewModelObservableContent != null) {
                    // read viewModel.observableContent.get()
                    viewModelEntity = viewModelObservableContent.get();
                }


                // A null entity leaves drawable and name null, which clears both on the text view.
                if (viewModelEntity != null) {
                    // read viewModel.observableContent.get().drawable
                    viewModelEntityDrawable = viewModelEntity.getDrawable();
                    // read viewModel.observableContent.get().commonName
                    viewModelEntityCommonName = viewModelEntity.getCommonName();
                }
        }
        // Example: a content change gives 0x1 & 0x6 = 0, so the click listener is kept; a new view
        // model gives 0x2 and it is rebound.
        if ((dirtyFlags & 0x6L) != 0) {

            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnClickCommon, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The drawable goes on the left edge of the same text view that gets the name.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView2, viewModelEntityDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEntityCommonName);
        }
    }
}
