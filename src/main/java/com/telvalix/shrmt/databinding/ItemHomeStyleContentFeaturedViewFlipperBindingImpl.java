/*
 * Binds a card-wrapped ViewFlipper row to a HomeFlipperItemViewModel. Changes are tracked as bits
 * in a dirty-flag mask: setting the view model or mutating its observed content list sets a bit
 * and requests a rebind. executeBindings then takes and clears the mask under the object lock and
 * passes the list, the click command and a per-entry layout to a flipper binding adapter. The list
 * is registered as local field 0, so later list mutations come back through onFieldChange.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemHomeStyleContentFeaturedViewFlipperBindingImpl extends ItemHomeStyleContentFeaturedViewFlipperBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemHomeStyleContentFeaturedViewFlipperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree for 2 views, with no included layouts or extra id
        // table; index 0 is the root card and index 1 the flipper.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleContentFeaturedViewFlipperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single list registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ViewFlipper) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.rmShHomeViewFlipper.setTag(null);
        setRootTag(root);
        // Starts the first bind: the all-ones start value of the mask is replaced by the 0x4 bit,
        // which still falls inside the 0x7 test in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending bits give way to the single full-refresh
                // bit, which by itself drives every branch of executeBindings.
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
        // Only variable id 23 is applied; any other id leaves the binding untouched and returns
        // false so the caller sees it was not set.
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeFlipperItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeFlipperItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model itself as changed; the lock keeps this from racing with
            // executeBindings reading and clearing the mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Case 0 is the slot filled by updateRegistration(0, ...); any other local id
                // returns false and schedules nothing.
                return onChangeViewModelObservableContentEntityList((androidx.databinding.ObservableList<com.telvalix.shrmt.android.net.entity.ContentEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentEntityList(androidx.databinding.ObservableList<com.telvalix.shrmt.android.net.entity.ContentEntity> ViewModelObservableContentEntityList, int fieldId) {
        // A true return asks the base class to rebind; the list is only marked dirty when fieldId
        // is 0.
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
        synchronized(this) {
            // Copying then zeroing the mask inside the lock means changes arriving while views
            // update set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeFlipperItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.telvalix.shrmt.android.net.entity.ContentEntity> viewModelObservableContentEntityList = null;
        com.telvalix.mvvm.binding.command.BindingCommand<com.telvalix.shrmt.android.net.entity.ContentEntity> viewModelOnClickFlipper = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model both values stay null, and registering null drops the
                // listener on any earlier list.
                if (viewModel != null) {
                    // read viewModel.observableContentEntityList
                    viewModelObservableContentEntityList = viewModel.observableContentEntityList;
                    // read viewModel.onClickFlipper
                    viewModelOnClickFlipper = viewModel.onClickFlipper;
                }
                // Re-registering each pass makes the listener follow the current model's list, so
                // a replaced model's old list stops causing rebinds.
                updateRegistration(0, viewModelObservableContentEntityList);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any dirty bit reruns the adapter with the whole list, so one list mutation or a
            // click-command change redraws the flipper in full.
            com.telvalix.shrmt.android.ui.binding.viewflipper.ViewAdapter.onViewFlipperHome(this.rmShHomeViewFlipper, R.layout.item_home_style_detailed_view_flipper, viewModelObservableContentEntityList, viewModelOnClickFlipper);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableContentEntityList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
