/*
 * Connects the home common sub-content layout to its view model and adapter. Setting either
 * variable, or a whole change of the view model's content list, sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings then takes and clears the flags under the object lock. When any of
 * the four bits is set, it passes the view model's refresh command and content list, plus the
 * adapter's item binding, to ViewAdapter.setAdapter for the refresh layout. The list is
 * re-registered as local field 0 on each such pass, so onFieldChange follows whichever list the
 * view model currently holds.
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

public class FragmentHomeCommonSubContentBindingImpl extends FragmentHomeCommonSubContentBinding  {

    /**
     * Both stay null: there are no included layouts, and no views are looked up by id, so
     * mapBindings finds the views by their tags alone.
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

    public FragmentHomeCommonSubContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root LinearLayout and index 1 is the refresh
        // layout, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentHomeCommonSubContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used only for the view model's content list.
        super(bindingComponent, root, 1
            , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags after mapping removes the markers mapBindings used to locate these
        // views.
        this.mboundView0.setTag(null);
        this.xSmartRefreshLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the flag 0x8, which belongs to no field, so the first executeBindings pushes every
        // value even though no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which drops other pending bits; 0x8 alone still
                // passes the 0xf test in executeBindings, so the next pass rebinds everything
                // anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter call or list change until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes the two known variable ids to their setters; any other id returns false, so the
        // caller knows this layout has no such variable. A value of the wrong type under a known
        // id fails the cast with ClassCastException.
        if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.home.adapter.HomeCommonAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.viewmodel.HomeCommonContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.home.adapter.HomeCommonAdapter Adapter) {
        // The field is written before the flag is set, so a rebind started by the flag already
        // sees the new adapter; notifyPropertyChanged uses the same id 11 that setVariable maps to
        // the adapter.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.viewmodel.HomeCommonContentViewModel ViewModel) {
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
                // Slot 0 is only ever the content list registered in executeBindings; changes
                // reported for any other slot are ignored.
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            // Marks flag 0x1; returning true makes ViewDataBinding request a rebind, while any
            // other field id returns false and changes nothing.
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
            // Reading and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and gets its own later rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableList viewModelObservableContentList;
        ItemBinding adapterItemBindingLayout;
        BindingCommand viewModelOnRefreshLoadMoreCommand;
        // The fields are copied to locals once, so the whole pass works on one pair even if a
        // setter replaces them meanwhile.
        com.telvalix.shrmt.android.ui.home.adapter.HomeCommonAdapter adapter = mAdapter;
        com.telvalix.shrmt.android.ui.home.viewmodel.HomeCommonContentViewModel viewModel = mViewModel;

        // Every flag lies in the 0xf mask, so any change rebinds all three values together; for
        // example, after only setAdapter, the flags are 0x2, 0x2 & 0xf is 0x2, and the view model
        // fields are read again too.
        if ((dirtyFlags & 0xfL) != 0) {
                // A null adapter or view model yields null values instead of failing, and these
                // nulls are still passed to ViewAdapter.setAdapter.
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
                // Points slot 0 at the current list, so replacing the view model moves the
                // listener to the new list; a null list leaves the slot without a listener.
                updateRegistration(0, viewModelObservableContentList);
        } else {
            // With no flags set, nothing is read, and the check below skips the view update.
            viewModelOnRefreshLoadMoreCommand = null;
            adapterItemBindingLayout = null;
            viewModelObservableContentList = null;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Pushes the refresh command, item binding, list and adapter to the refresh layout in
            // one call; item ids and the view holder factory are always passed as null.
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
