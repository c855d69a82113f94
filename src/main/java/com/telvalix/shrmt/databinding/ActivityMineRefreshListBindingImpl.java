/*
 * Binds a refresh-list screen: a root linear layout holding a refresh layout, plus an included
 * title bar. Setting the adapter or the view model, or a change in the view model's observable
 * content list, raises a bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * those bits and, when a relevant one is set, passes the view model's load-more command, the
 * adapter's item binding, the content list and the adapter to the refresh layout ViewAdapter. The
 * included title bar keeps its own flags, and this binding invalidates, queries and executes it
 * alongside its own work.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ActivityMineRefreshListBindingImpl extends ActivityMineRefreshListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three bound slots: index 0 is the root layout, 1 the refresh layout and 2 the included
        // title bar, which is declared inside the view at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {2},
            new int[] {R.layout.include_title_bar});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMineRefreshListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves root into an Object array of length 3, indexed as set out in the
        // static block, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMineRefreshListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local field slots: slot 0 for the content list and slot
        // 1 for the title bar, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.telvalix.shrmt.databinding.IncludeTitleBarBinding) bindings[2]
            , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.xSmartRefreshLayout.setTag(null);
        setContainedBinding(this.includeTitleBar);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x10, which the mask in
        // executeBindings includes, so the first pass binds the refresh layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No setter or observer sets 0x10, but it is part of 0x1d, so a full invalidation
                // reaches the refresh layout binding even when no adapter or view model has been
                // set.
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
        // Pending work in the title bar counts as pending here, because executeBindings also runs
        // the title bar's bindings.
        if (includeTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 goes to setAdapter and id 23 to setViewModel, the same ids those setters pass to
        // notifyPropertyChanged; any other id leaves variableSet false, so the caller learns that
        // the variable is not part of this layout.
        if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.mine.viewmodel.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 lies inside the 0x1d mask, so any new adapter, null included, makes the next
            // pass rebind the refresh layout.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.mine.viewmodel.MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts hold because executeBindings registers only the view model's content
                // list in slot 0, and slot 1 holds the title bar binding.
                return onChangeViewModelObservableContentList((ObservableList<MultiItemViewModel>) object, fieldId);
            case 1 :
                return onChangeIncludeTitleBar((com.telvalix.shrmt.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(ObservableList<MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // Only field id 0 marks the list dirty; any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitleBar(com.telvalix.shrmt.databinding.IncludeTitleBarBinding IncludeTitleBar, int fieldId) {
        // Bit 0x2 is outside the 0x1d mask, so a title bar change never re-runs the refresh layout
        // binding; executeBindingsOn refreshes the title bar instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelOnRefreshLoadMoreCommand = null;
        ObservableList viewModelObservableContentList = null;
        ItemBinding adapterItemBindingLayout = null;
        com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter adapter = mAdapter;
        com.telvalix.shrmt.android.ui.mine.viewmodel.MineViewModel viewModel = mViewModel;

        // 0x1d combines 0x1 (list), 0x4 (adapter), 0x8 (view model) and 0x10 (full invalidation).
        // Example: setViewModel alone leaves 0x8, and 0x8 & 0x1d = 0x8, so both blocks run; a
        // title bar change alone leaves 0x2, and 0x2 & 0x1d = 0, so both blocks are skipped.
        if ((dirtyFlags & 0x1dL) != 0) {



                // With a null adapter or view model the locals stay null, and
                // ViewAdapter.setAdapter receives those nulls.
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
                // Registers in slot 0 the list the view model holds now, so later changes to it
                // come back through onFieldChange case 0 and set 0x1; when the view model is
                // swapped, the registration moves to the new list.
                updateRegistration(0, viewModelObservableContentList);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            ViewAdapter.setAdapter(this.xSmartRefreshLayout, viewModelOnRefreshLoadMoreCommand, adapterItemBindingLayout, viewModelObservableContentList, adapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // The title bar's pending bindings run on every pass, after this binding's own.
        executeBindingsOn(includeTitleBar);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableContentList
        flag 1 (0x2L): includeTitleBar
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
