/*
 * Binds a video view model onto its list item: a nested RecyclerView whose adapter, item layout
 * and content list all come from the model. No click command is bound here, so the model bit 0x2
 * matters only through the 0x7 mask. setViewModel, and changes in the observed content list, set
 * bits in mDirtyFlags and request a rebind. executeBindings clears those bits under the lock and
 * updates the RecyclerView.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter;
import com.telvalix.shrmt.android.ui.home.video.HomeVideoRecyclerViewItemViewModel;

import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ItemHomeStyleRecyclerviewVideoCommentBindingImpl extends ItemHomeStyleRecyclerviewVideoCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 and 3 come from this id table; slot 0 is the root and slot 1 the RecyclerView,
        // so four slots are mapped in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llyt_click_more, 2);
        sViewsWithIds.put(R.id.iv_icon_1, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemHomeStyleRecyclerviewVideoCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleRecyclerviewVideoCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, matching the single updateRegistration call for
        // observableContentList.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The first bind runs with flag 0x4, so the layout manager and adapter are installed
        // before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Pending bits are dropped, yet 0x4 alone still passes the 0x7 tests, so the model
                // and list are read again.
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
        // Only id 23 sets the model; other ids return false.
        if (23 == variableId) {
            setViewModel((HomeVideoRecyclerViewItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeVideoRecyclerViewItemViewModel ViewModel) {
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
                // The cast assumes slot 0 holds the list registered in executeBindings.
                return onChangeViewModelObservableContentList((ObservableList<MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(ObservableList<MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // Only fieldId 0 counts as a change; for it bit 0x1 is set and true is returned so a
        // rebind is requested.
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
            // Snapshot and reset happen together under the lock, so bits set by a concurrent
            // change survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeVideoRecyclerViewItemViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelAdapterItemBindingLayout = null;
        ObservableList<MultiItemViewModel> viewModelObservableContentList = null;
        HomeVideoAdapter viewModelAdapter = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.observableContentList
                    viewModelObservableContentList = viewModel.observableContentList;
                }
                // With a null model the list is null, which clears slot 0 and stops watching the
                // previous list.
                updateRegistration(0, viewModelObservableContentList);

                if (viewModelAdapter != null) {
                    // read viewModel.adapter.itemBindingLayout
                    viewModelAdapterItemBindingLayout = viewModelAdapter.itemBindingLayout;
                }
        }
        // Example: after construction and setViewModel the flags are 0x6, so the layout manager is
        // set; a later list change gives 0x1, 0x1 & 0x4 is 0, and only setAdapter below reruns.
        if ((dirtyFlags & 0x4L) != 0) {
            com.telvalix.shrmt.android.ui.binding.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no model set, a null item binding, list and adapter are passed through as they
            // are.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelAdapterItemBindingLayout, viewModelObservableContentList, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // dirty flag: 0x1 observableContentList, 0x2 viewModel, 0x4 initial layout manager setup
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
