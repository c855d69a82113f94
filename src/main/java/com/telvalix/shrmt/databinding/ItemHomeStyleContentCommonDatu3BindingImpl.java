/*
 * Binds a card item that shows one image and a title to a HomeCommonItemViewModel. The constructor
 * finds the card, the ImageView and the XTextView, then marks everything dirty so that a first
 * bind is scheduled. setViewModel stores the model and sets a dirty bit, and executeBindings later
 * reads that bit, copies imgUrl and title from the model and hands them to the image and text
 * adapters. mDirtyFlags is the state shared between the setters and the binding pass, and it is
 * only touched under the object's lock.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telvalix.shrmt.R;

public class ItemHomeStyleContentCommonDatu3BindingImpl extends ItemHomeStyleContentCommonDatu3Binding { 
     @Nullable 
     private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null; 
    @Nullable 
    private static final android.util.SparseIntArray sViewsWithIds = null; 

    @NonNull 
    private final androidx.cardview.widget.CardView mboundView0; 
    // variables 
    private long mDirtyFlags = -1L; 

    public ItemHomeStyleContentCommonDatu3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) { 
        // mapBindings fills a three-slot array from the inflated views: slot 0 is the root card, 1
        // the icon and 2 the title text. The private constructor below casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)); 
    } 
    private ItemHomeStyleContentCommonDatu3BindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) { 
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            );
        // Clearing the tags removes the layout markers that mapBindings used to find these views.
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvValueContent.setTag(null);
        setRootTag(root);
        invalidateAll(); 
    } 

    @Override 
    public void invalidateAll() { 
        synchronized(this) { 
                // Bit 0x2 is the full-refresh bit. Assigning it instead of OR-ing drops any
                // pending bits, since every value is reread anyway.
                mDirtyFlags = 0x2L; 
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
        // 23 is the only variable id accepted. Any other id returns false, and nothing is stored.
        if (23 == variableId) { 
            setViewModel((com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel) variable); 
        } 
        else { 
            variableSet = false; 
        } 
            return variableSet; 
    } 

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel ViewModel) { 
        this.mViewModel = ViewModel; 
        synchronized(this) { 
            mDirtyFlags |= 0x1L; 
        } 
        notifyPropertyChanged(23); 
        super.requestRebind(); 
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
        java.lang.String viewModelImgUrl = null;
        java.lang.String viewModelTitle = null;
        com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel viewModel = mViewModel;

        // Mask 0x3 covers both the view-model bit and the full-refresh bit, so flags of 0x1 after
        // setViewModel or 0x2 after invalidateAll both pass. With a null model both strings stay
        // null and are still passed to the adapters.
        if ((dirtyFlags & 0x3L) != 0) { 
            if (viewModel != null) { 
                // read viewModel.imgUrl
                viewModelImgUrl = viewModel.imgUrl;
                // read viewModel.title
                viewModelTitle = viewModel.title;
            } 
        } 
        if ((dirtyFlags & 0x3L) != 0) {
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelImgUrl, R.drawable.icon_placeholder_da_tu_160, null, 0);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, viewModelTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
