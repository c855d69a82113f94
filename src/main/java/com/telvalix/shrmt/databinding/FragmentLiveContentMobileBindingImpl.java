/*
 * Binds a fragment layout whose root LinearLayout holds one XSmartRefreshLayout, feeding it the
 * view model's content list, its refresh/load-more command and the adapter's item binding. Setters
 * and list-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock and pushes the values to the refresh
 * layout. A one-column grid and a vertical line manager are applied only on the pass after
 * invalidateAll, while any dirty bit resends the adapter wiring. The view model's list is watched
 * as local field 0, so changes to it come back through onFieldChange.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentLiveContentMobileBindingImpl extends FragmentLiveContentMobileBinding  {

    /**
     * Both stay null because the layout has no included layouts and no views bound by id alone, so
     * mapBindings collects only the two tagged views.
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
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // state
    // bit 0: viewModel.observableContentList, bit 1: adapter, bit 2: viewModel, bit 3: initial bind
    private long mDirtyFlags = -1L;
    /**
     * Collects exactly two views into the bindings array, the root LinearLayout at index 0 and the
     * refresh layout at index 1, which the private constructor unpacks.
     */
    public FragmentLiveContentMobileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentLiveContentMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because only the view model's content list is observed,
        // registered as field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these two views.
        this.mboundView0.setTag(null);
        this.xSmartRefreshLayout.setTag(null);
        // Stores this binding on the root view so the data binding library can later find the
        // binding for that view.
        setRootTag(root);
        // Replaces the all-ones starting value with the initial-bind bit 0x8, so the first pass
        // sets the managers and, since 0x8 lies inside the 0xf mask, also wires the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending adapter, view model or list
                // bits; 0x8 alone still passes the 0xf test, so the first pass wires everything
                // anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, for example between a setter call and the next
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 11 and 23, the ids that setAdapter and setViewModel pass
     * to notifyPropertyChanged; a value of the wrong class throws ClassCastException instead.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.live.adapter.LiveContentMobileAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the adapter, sets bit 0x2 and notifies property 11 before scheduling a rebind; a null
     * adapter is accepted and leaves the item binding null on the next pass.
     */
    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.live.adapter.LiveContentMobileAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4 for the new view model; a null view model leaves the list and command null on
     * the next pass.
     */
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel ViewModel) {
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
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // Only fieldId 0 marks the list bit 0x1 and returns true so that a rebind follows; any
        // other field id changes nothing.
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
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits for the next pass, and no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding adapterItemBindingLayout = null;
        com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> viewModelObservableContentList = null;
        com.telvalix.shrmt.android.ui.live.adapter.LiveContentMobileAdapter adapter = mAdapter;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnRefreshLoadMoreCommand = null;

        // Every tracked bit falls inside 0xf, so any change rereads both the adapter and the view
        // model, not just the source that changed.
        if ((dirtyFlags & 0xfL) != 0) {
                if (adapter != null) {
                    // read adapter.itemBindingLayout
                    adapterItemBindingLayout = adapter.itemBindingLayout;
                }
                if (viewModel != null) {
                    // read viewModel.observableContentList
                    viewModelObservableContentList = viewModel.observableContentList;
                    // read viewModel.onRefreshLoadMoreCommand
                    viewModelOnRefreshLoadMoreCommand = viewModel.onRefreshLoadMoreCommand;
                }
                // Moves the field-0 listener to whatever list is current; with no view model, null
                // is passed and no list stays watched.
                updateRegistration(0, viewModelObservableContentList);
        }
        // Only invalidateAll sets 0x8, so later setter calls never reset the layout manager or
        // line manager.
        if ((dirtyFlags & 0x8L) != 0) {
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setLayoutManager(this.xSmartRefreshLayout, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(1));
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setLineManager(this.xSmartRefreshLayout, com.telvalix.mvvm.binding.viewadapter.recyclerview.LineManagers.vertical());
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Passes the command, item binding, list and adapter together, any of which may be
            // null while its source is unset; the item ids and view holder factory are always null
            // here.
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setAdapter(this.xSmartRefreshLayout, viewModelOnRefreshLoadMoreCommand, adapterItemBindingLayout, viewModelObservableContentList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
}
