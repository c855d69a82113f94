/*
 * Concrete binding for activity_home_street_gzh: it maps seven views by index, tracks six
 * pending-change bits, and on each pass feeds the recycler view, the refresh layout and both
 * included bindings from the current adapter and HomeStreetViewModel. Setters and change callbacks
 * only OR in bits and request a rebind. executeBindings snapshots and clears the bits, reads
 * fields off the adapter and view model, and runs each view update only when one of its bits is
 * set. It observes the view model's observableContentList under local field 0, so list changes
 * refresh the recycler view without touching the includes.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;

public class ActivityHomeStreetGzhBindingImpl extends ActivityHomeStreetGzhBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root FrameLayout at index 0 hosts the title bar include, filled into
        // slot 5, and the LinearLayout at index 2 hosts the head include, filled into slot 4.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"activity_home_street_gzh_title_bar"},
            new int[] {5},
            new int[] {R.layout.activity_home_street_gzh_title_bar});
        sIncludes.setIncludes(2, 
            new String[] {"activity_home_street_gzh_head"},
            new int[] {4},
            new int[] {R.layout.activity_home_street_gzh_head});
        // Only the nested scroll view is looked up by resource id, into slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xObservableNestedScrollView, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityHomeStreetGzhBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHomeStreetGzhBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves local field ids 0 to 2: the content list and the two includes that
        // onFieldChange handles.
        super(bindingComponent, root, 3
            , (com.telvalix.shrmt.databinding.ActivityHomeStreetGzhHeadBinding) bindings[4]
            , (com.telvalix.shrmt.databinding.ActivityHomeStreetGzhTitleBarBinding) bindings[5]
            , (com.telvalix.common.widget.view.XEmptyRecyclerView) bindings[3]
            , (com.telvalix.common.widget.view.XObservableNestedScrollView) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Clears the tags that mapBindings used to locate these views.
        this.xEmptyRecyclerView.setTag(null);
        this.xSmartRefreshLayout.setTag(null);
        setContainedBinding(this.includeHead);
        setContainedBinding(this.includeTitleBar);
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-refresh bit 0x20 and schedules the
        // first pass, which is where the layout and line managers get set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough, since every update block in executeBindings tests a mask
                // that contains it: 0x39, 0x30 and 0x20.
                mDirtyFlags = 0x20L;
        }
        includeHead.invalidateAll();
        includeTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeHead.hasPendingBindings()) {
            return true;
        }
        if (includeTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two ids are accepted, 11 for the adapter and 23 for the view model; any other id returns
        // false.
        if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.home.adapter.HomeStreetAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.home.adapter.HomeStreetAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Adapter bit 0x8 lies only in mask 0x39, so a new adapter refreshes the recycler view
            // but does not push the view model into the includes again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // View model bit 0x10 lies in both 0x39 and 0x30, so a new model re-reads the list and
            // command and is pushed into both includes.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to both includes so they observe with the same owner as this binding.
        includeHead.setLifecycleOwner(lifecycleOwner);
        includeTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the list registered by updateRegistration in executeBindings, i.e.
                // whatever list the last pass read from the view model.
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
            case 1 :
                return onChangeIncludeHead((com.telvalix.shrmt.databinding.ActivityHomeStreetGzhHeadBinding) object, fieldId);
            case 2 :
                return onChangeIncludeTitleBar((com.telvalix.shrmt.databinding.ActivityHomeStreetGzhTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // Only BR._all marks the list dirty; any other field id returns false with no bit set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHead(com.telvalix.shrmt.databinding.ActivityHomeStreetGzhHeadBinding IncludeHead, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitleBar(com.telvalix.shrmt.databinding.ActivityHomeStreetGzhTitleBarBinding IncludeTitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock, so changes made during the pass set bits for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.home.adapter.HomeStreetAdapter adapter = mAdapter;
        com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel viewModel = mViewModel;
        // These locals stay null when the adapter or view model is null, and those nulls are
        // passed on to the view adapter calls below.
        androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> viewModelObservableContentList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding adapterItemBindingLayout = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnRefreshLoadMoreCommand = null;

        // 0x39 combines the list 0x1, adapter 0x8, view model 0x10 and full-refresh 0x20 bits;
        // include changes alone (0x2, 0x4) skip all of these reads.
        if ((dirtyFlags & 0x39L) != 0) {


            if ((dirtyFlags & 0x39L) != 0) {
                    if (adapter != null) {
                        // read adapter.itemBindingLayout
                        adapterItemBindingLayout = adapter.itemBindingLayout;
                    }
            }
            if ((dirtyFlags & 0x39L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableContentList
                        viewModelObservableContentList = viewModel.observableContentList;
                    }
                    // Moves the observer under local field 0 to the list just read, so later
                    // changes to that list mark this binding dirty through bit 0x1.
                    updateRegistration(0, viewModelObservableContentList);
            }
            // 0x30 is view model or full refresh; the command is read only then, and on a
            // list-only change it stays null but is also not used.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onRefreshLoadMoreCommand
                        viewModelOnRefreshLoadMoreCommand = viewModel.onRefreshLoadMoreCommand;
                    }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The includes get the model here, before their own passes run at the end of this
            // method.
            this.includeHead.setViewModel(viewModel);
            this.includeTitleBar.setViewModel(viewModel);
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setAdapter(this.xSmartRefreshLayout, viewModelOnRefreshLoadMoreCommand);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only on full refresh (0x20), such as the first pass: a linear layout manager and
            // vertical lines are set, and passes without 0x20 do not set them again.
            com.telvalix.shrmt.android.ui.binding.recyclerview.ViewAdapter.setLayoutManager(this.xEmptyRecyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            com.telvalix.shrmt.android.ui.binding.recyclerview.ViewAdapter.setLineManager(this.xEmptyRecyclerView, com.telvalix.mvvm.binding.viewadapter.recyclerview.LineManagers.vertical());
        }
        // Example: a change to observableContentList arrives as local field 0 with BR._all and
        // sets 0x1; 0x1 & 0x39 is 0x1, so this call runs again with the current item binding, list
        // and adapter, while 0x1 & 0x30 is 0, so the includes and the refresh command are left
        // alone.
        if ((dirtyFlags & 0x39L) != 0) {

            com.telvalix.shrmt.android.ui.binding.recyclerview.ViewAdapter.setAdapter(this.xEmptyRecyclerView, adapterItemBindingLayout, viewModelObservableContentList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        // The include passes run last so they bind with the model handed over above.
        executeBindingsOn(includeHead);
        executeBindingsOn(includeTitleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableContentList
        flag 1 (0x2L): includeHead
        flag 2 (0x4L): includeTitleBar
        flag 3 (0x8L): adapter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
