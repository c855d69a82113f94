/*
 * Binds the integral screen to a MineAdapter and a view model. Each setter marks one bit in
 * mDirtyFlags and requests a rebind, and the view model's three observables report their changes
 * through onFieldChange. executeBindings then reads and clears the bits and pushes only the
 * affected values into two text views and the refresh layout. The included title bar is a nested
 * binding, and this one forwards its invalidation, pending check, lifecycle owner and execution to
 * it. After construction, every read and update of mDirtyFlags happens under the object's own
 * lock.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvalix.shrmt.BR;

public class ActivityMineUserIntegralBindingImpl extends ActivityMineUserIntegralBinding {

    /**
     * Describes one include inside view slot 1, the inner LinearLayout. Its binding fills slot 5
     * of the six-slot array built by mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The include's binding object lands in bindings[5]. The private constructor passes it to
        // super as includeTitleBar.
        sIncludes.setIncludes(1, 
            new String[] {"include_title_bar_no_bg"},
            new int[] {5},
            new int[] {com.telvalix.shrmt.R.layout.include_title_bar_no_bg});
        // No view here needs lookup by id alone, so every bound view comes from its indexed slot.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final com.telvalix.common.widget.XTextView mboundView3;
    @NonNull
    private final com.telvalix.common.widget.view.XSmartRefreshLayout mboundView4;

    public ActivityMineUserIntegralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 to 4 are this layout's own views and 5 is the included
        // title bar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMineUserIntegralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 matches the local field ids 0 to 3 handled in onFieldChange: three
        // view-model observables plus the title bar.
        super(bindingComponent, root, 4
            , (com.telvalix.shrmt.databinding.IncludeTitleBarNoBgBinding) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag after lookup frees the view's tag once it is stored in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.telvalix.common.widget.XTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Registers the title bar as contained by this binding. Its bindings are then run from
        // executeBindingsOn at the end of each pass here.
        setContainedBinding(this.includeTitleBar);
        setRootTag(root);
        // Runs last, once every field is assigned, to schedule the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because flag 0x40 is inside every mask in
                // executeBindings (0x71, 0x62, 0x64). The next pass therefore refreshes all views.
                mDirtyFlags = 0x40L;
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
        // Also pending while the included title bar still has unexecuted bindings.
        if (includeTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The same ids are sent to notifyPropertyChanged by the matching setters. Any other id
        // returns false, so callers can tell the variable is not part of this layout.
        if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.mine.MineUserIntegralActivity.MineUserIntegralModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter Adapter) {
        // Bit 0x10 falls only in mask 0x71. A new adapter therefore rebinds the refresh layout but
        // leaves both text views alone.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.mine.MineUserIntegralActivity.MineUserIntegralModel ViewModel) {
        // Bit 0x20 is inside all three masks, so a new view model refreshes the list and both text
        // views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar needs the same owner to observe lifecycle-aware data.
        includeTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the list, 1 the total, 2
        // today's value and 3 the title bar. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelValueTotalIntegral((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelValueTodayIntegral((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeIncludeTitleBar((com.telvalix.shrmt.databinding.IncludeTitleBarNoBgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // Only whole-object notifications mark the view dirty. Any other fieldId returns false, so
        // no rebind is requested.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
            return true;
        }
    }
    private boolean onChangeViewModelValueTotalIntegral(androidx.databinding.ObservableField<java.lang.String> ViewModelValueTotalIntegral, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
            return true;
        }
    }
    private boolean onChangeViewModelValueTodayIntegral(androidx.databinding.ObservableField<java.lang.String> ViewModelValueTodayIntegral, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
            return true;
        }
    }
    private boolean onChangeIncludeTitleBar(com.telvalix.shrmt.databinding.IncludeTitleBarNoBgBinding IncludeTitleBar, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a bit set during this pass is kept
        // for the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter adapter = mAdapter;
        com.telvalix.shrmt.android.ui.mine.MineUserIntegralActivity.MineUserIntegralModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding adapterItemBindingLayout = null;
        androidx.databinding.ObservableList viewModelObservableContentList = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnRefreshLoadMoreCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelValueTotalIntegral = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelValueTodayIntegral = null;
        java.lang.String viewModelValueTotalIntegralGet = null;
        java.lang.String viewModelValueTodayIntegralGet = null;

        // Example: after setAdapter only 0x10 is set. 0x10 & 0x71 is nonzero, so the item binding
        // is read, while 0x10 & 0x62 and 0x10 & 0x64 are zero, so the text views are skipped.
        if ((dirtyFlags & 0x71L) != 0) {
                if (adapter != null) {
                    adapterItemBindingLayout = adapter.itemBindingLayout;
                }
        }
        if ((dirtyFlags & 0x77L) != 0) {
            if ((dirtyFlags & 0x71L) != 0) {
                if (viewModel != null) {
                    viewModelObservableContentList = viewModel.observableContentList;
                    viewModelOnRefreshLoadMoreCommand = viewModel.onRefreshLoadMoreCommand;
                }
                // Points slot 0's listener at the current list so later list changes return as
                // case 0. With no view model it registers null.
                updateRegistration(0, viewModelObservableContentList);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    viewModelValueTotalIntegral = viewModel.valueTotalIntegral;
                }
                updateRegistration(1, viewModelValueTotalIntegral);
                // If the field or the view model is null, the text value passed on stays null.
                if (viewModelValueTotalIntegral != null) {
                    viewModelValueTotalIntegralGet = viewModelValueTotalIntegral.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    viewModelValueTodayIntegral = viewModel.valueTodayIntegral;
                }
                updateRegistration(2, viewModelValueTodayIntegral);
                if (viewModelValueTodayIntegral != null) {
                    viewModelValueTodayIntegralGet = viewModelValueTodayIntegral.get();
                }
            }
        }
        // Each text view is refreshed only when its own observable, the view model or the
        // full-refresh bit changed.
        if ((dirtyFlags & 0x62L) != 0) {
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.mboundView2, viewModelValueTotalIntegralGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.mboundView3, viewModelValueTodayIntegralGet);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            // The command, item layout, list and adapter always travel together under mask 0x71.
            // Item ids and the view-holder factory are passed as null.
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setAdapter(this.mboundView4,
                    viewModelOnRefreshLoadMoreCommand, adapterItemBindingLayout, viewModelObservableContentList, adapter,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null,
                    (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Runs the title bar's pending bindings after this layout's own updates.
        executeBindingsOn(includeTitleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableContentList
        flag 1 (0x2L): viewModel.valueTotalIntegral
        flag 2 (0x4L): viewModel.valueTodayIntegral
        flag 3 (0x8L): includeTitleBar
        flag 4 (0x10L): adapter
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
