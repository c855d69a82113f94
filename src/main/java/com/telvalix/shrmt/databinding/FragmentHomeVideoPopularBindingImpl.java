/*
 * Binds the home popular video layout. It maps the root LinearLayout, the refresh layout and the
 * included title bar into slots, then pushes the adapter's item binding, the view model's content
 * list and its refresh/load-more command into the refresh layout. Setters and list changes set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * calls the refresh adapter only when a relevant bit is set. The title bar binding is invalidated,
 * checked for pending work, given the lifecycle owner and executed together with this binding.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentHomeVideoPopularBindingImpl extends FragmentHomeVideoPopularBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots match the count passed to mapBindings. The include registered under view 0
        // with the tag include_title_bar goes into slot 2 and is inflated from the
        // include_title_bar layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {2},
            new int[] {com.telvalix.shrmt.R.layout.include_title_bar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomeVideoPopularBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of three: index 0 holds the root LinearLayout, 1 the refresh
        // layout and 2 the included title bar binding, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHomeVideoPopularBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 is the view model's content list and slot 1 is the
        // included title bar.
        super(bindingComponent, root, 2
            , (com.telvalix.shrmt.databinding.IncludeTitleBarBinding) bindings[2]
            , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were needed only to find these views during mapBindings, so they are cleared
        // here.
        this.mboundView0.setTag(null);
        this.xSmartRefreshLayout.setTag(null);
        setContainedBinding(this.includeTitleBar);
        setRootTag(root);
        // Starts with the invalidate-all bit so that the first executeBindings pass pushes every
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit. It lies inside the 0x1d mask used in
                // executeBindings, so the refresh layout is rebound even when no variable was set.
                mDirtyFlags = 0x10L;
        }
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
        // Pending work in the included title bar also counts as pending work for this binding.
        if (includeTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged. Any other id returns
        // false, which tells the caller that this layout does not own the variable.
        if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.video.HomeVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 marks the adapter as changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.video.HomeVideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks the view model as changed; the new view model's content list is
            // registered at the next executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included title bar observes the same lifecycle.
        includeTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the updateRegistration slots: 0 for the content list and 1 for the
        // title bar. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
            case 1 :
                return onChangeIncludeTitleBar((com.telvalix.shrmt.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // Only fieldId 0 marks the list dirty; other field ids are ignored and report no change.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeIncludeTitleBar(com.telvalix.shrmt.databinding.IncludeTitleBarBinding IncludeTitleBar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x2 lies outside the 0x1d mask, so a title bar change never re-runs the refresh
            // adapter. The title bar updates itself through executeBindingsOn.
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so any change that arrives during this
            // pass sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter adapter = mAdapter;
        androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> viewModelObservableContentList = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnRefreshLoadMoreCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding adapterItemBindingLayout = null;
        com.telvalix.shrmt.android.ui.home.video.HomeVideoViewModel viewModel = mViewModel;

        // 0x1d covers the list (0x1), the adapter (0x4), the view model (0x8) and invalidate-all
        // (0x10). After setAdapter alone the flags are 0x4, and 0x4 & 0x1d = 0x4, so this branch
        // runs. After a title bar change alone the flags are 0x2, and 0x2 & 0x1d = 0, so it is
        // skipped.
        if ((dirtyFlags & 0x1dL) != 0) {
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
            // Attaches the listener for local field 0 to the current content list, so that changes
            // to the list reach onChangeViewModelObservableContentList. A null view model passes
            // null here.
            updateRegistration(0, viewModelObservableContentList);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // All values go in one call, with null for the item ids and the view holder factory.
            // The other arguments can also be null when the adapter or view model is unset.
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setAdapter(this.xSmartRefreshLayout, viewModelOnRefreshLoadMoreCommand, adapterItemBindingLayout, viewModelObservableContentList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        // Runs after this binding's own work, so the included title bar applies its pending values
        // in the same pass.
        executeBindingsOn(includeTitleBar);
    }
}
