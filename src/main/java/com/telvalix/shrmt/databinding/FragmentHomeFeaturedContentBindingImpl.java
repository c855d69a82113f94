/*
 * Connects the home featured content layout to its view model and adapter. Each setter, and each
 * whole change of the view model's content list, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings swaps the flags to zero under the object lock. If any of the four bits was set,
 * it hands the refresh command, content list and the adapter's item binding to
 * ViewAdapter.setAdapter for the refresh layout. It re-registers the list as local field 0 on each
 * such pass, so list change events always come from the list the view model holds now.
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

public class FragmentHomeFeaturedContentBindingImpl extends FragmentHomeFeaturedContentBinding  {

    /**
     * Both are null because the layout has no includes and no views mapped by id; mapBindings
     * relies on the view tags alone.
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

    public FragmentHomeFeaturedContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two views: index 0 is the root LinearLayout and index 1 is the refresh layout,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentHomeFeaturedContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local field slot, reserved for the view model's content list.
        super(bindingComponent, root, 1
            , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared once mapBindings has used them to find the views.
        this.mboundView0.setTag(null);
        this.xSmartRefreshLayout.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Flag 0x8 belongs to no field; it forces the first executeBindings to push all values
        // before any setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all pending bits with 0x8; nothing is lost, since 0x8 passes the 0xf
                // test and the next pass rebinds every value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change is waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false to report that this layout has no such variable; a wrong type
        // under a known id throws ClassCastException at the cast.
        if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.home.adapter.HomeFeaturedAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.home.adapter.HomeFeaturedAdapter Adapter) {
        // Stored before the flag is set, so any rebind the flag triggers reads the new adapter; id
        // 11 here is the same id setVariable routes to setAdapter.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedViewModel ViewModel) {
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
                // Only slot 0, the content list registered in executeBindings, is handled; other
                // slots return false.
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            // Flags 0x1 and returns true, so ViewDataBinding schedules a rebind; changes with
            // other field ids return false and are ignored.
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
            // Taking and zeroing the flags under the lock lets a setter running mid-pass leave its
            // bit for a later pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableList viewModelObservableContentList;
        ItemBinding adapterItemBindingLayout;
        BindingCommand viewModelOnRefreshLoadMoreCommand;
        // Locals fix one adapter and view model for the whole pass, even if the fields are
        // replaced meanwhile.
        com.telvalix.shrmt.android.ui.home.adapter.HomeFeaturedAdapter adapter = mAdapter;
        com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedViewModel viewModel = mViewModel;

        // All four flags fall in 0xf, so any single change refreshes everything; for example, a
        // content list change gives 0x1, 0x1 & 0xf is nonzero, and the adapter's item binding is
        // re-read too.
        if ((dirtyFlags & 0xfL) != 0) {
                // Missing adapter or view model results in nulls, which are still forwarded to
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
                // Moves the slot 0 listener to the list now held, dropping the previous one; with
                // a null list, no listener remains.
                updateRegistration(0, viewModelObservableContentList);
        } else {
            // No pending flags: no reads happen, and the view update below is skipped.
            viewModelOnRefreshLoadMoreCommand = null;
            adapterItemBindingLayout = null;
            viewModelObservableContentList = null;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // A single call updates the refresh layout with command, item binding, list and
            // adapter; item ids and view holder factory are always null here.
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
