/*
 * Connects the home follow layout to its view model and adapter. Each setter, or any whole change
 * of the view model's content list, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings reads and resets the flags under the object lock. When any of the four bits is
 * set, it calls ViewAdapter.setAdapter with the refresh layout, the view model's refresh command
 * and content list, and the adapter's item binding. Each such pass re-registers the current list
 * as local field 0, so onFieldChange tracks the list the view model holds at that moment.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FragmentHomeFollowBindingImpl extends FragmentHomeFollowBinding  {

    /**
     * Both are null: no included layouts and no id-only views, so mapBindings finds views through
     * their tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;

    public FragmentHomeFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root LinearLayout and index 1 is the refresh
        // layout, per the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentHomeFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the view model's content list.
        super(bindingComponent, root, 1
            , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags are cleared after mapBindings has used them to locate the views.
        this.mboundView0.setTag(null);
        this.xSmartRefreshLayout.setTag(null);
        // Records this binding on the root view for later lookup from that view.
        setRootTag(root);
        // Sets 0x8, a flag tied to no field, so the first executeBindings binds every value before
        // anything has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8, which still satisfies the 0xf test, so the
                // next pass rebinds everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings has work waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false, signalling that this layout has no such variable; a wrong value
        // type under a known id throws ClassCastException.
        if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.home.adapter.HomeFollowAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.follow.HomeFollowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.home.adapter.HomeFollowAdapter Adapter) {
        // Assigned before the flag, so a rebind driven by the flag reads the new adapter; 11
        // matches the id setVariable routes here.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.follow.HomeFollowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds only the content list from executeBindings; other slots are
                // ignored.
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            // Sets 0x1 and returns true, which makes ViewDataBinding request a rebind; other field
            // ids return false and do nothing.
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
            // The locked read-and-reset lets a setter that fires during this pass set a new bit
            // for a later pass rather than lose it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableList viewModelObservableContentList;
        ItemBinding adapterItemBindingLayout;
        BindingCommand viewModelOnRefreshLoadMoreCommand;
        // Copies taken once keep the adapter and view model fixed for this pass even if the
        // setters run meanwhile.
        com.telvalix.shrmt.android.ui.home.adapter.HomeFollowAdapter adapter = mAdapter;
        com.telvalix.shrmt.android.ui.home.follow.HomeFollowViewModel viewModel = mViewModel;

        // Since all four flags sit in 0xf, one changed value refreshes all three; for example,
        // after setViewModel the flags are 0x4, 0x4 & 0xf is nonzero, and the adapter's item
        // binding is read again as well.
        if ((dirtyFlags & 0xfL) != 0) {
                // A null adapter or view model just gives null values, which are still passed to
                // ViewAdapter.setAdapter.
                if (adapter != null) {
                    // read adapter.itemBindingLayout
                    adapterItemBindingLayout = adapter.itemBindingLayout;
                }
                else {
                    adapterItemBindingLayout = null;
                }
                if (viewModel != null) {
                    // read viewModel.observableContentList
                    viewModelObservableContentList = viewModel.observableContentList;
                    // read viewModel.onRefreshLoadMoreCommand
                    viewModelOnRefreshLoadMoreCommand = viewModel.onRefreshLoadMoreCommand;
                }
                else {
                    viewModelOnRefreshLoadMoreCommand = null;
                    viewModelObservableContentList = null;
                }
                // Moves the slot 0 listener to the current list, unhooking the old one; a null
                // list leaves no listener.
                updateRegistration(0, viewModelObservableContentList);
        } else {
            // Without pending flags, nothing is read, and the update below does not run.
            viewModelOnRefreshLoadMoreCommand = null;
            adapterItemBindingLayout = null;
            viewModelObservableContentList = null;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // One call applies command, item binding, list and adapter to the refresh layout; item
            // ids and view holder factory are always null.
            ViewAdapter.setAdapter(this.xSmartRefreshLayout, viewModelOnRefreshLoadMoreCommand, adapterItemBindingLayout, viewModelObservableContentList, adapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableContentList
        flag 1 (0x2L): adapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
