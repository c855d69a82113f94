/*
 * Concrete binding for activity_hd_content that pushes variable changes into the views through a
 * bitmask of dirty flags. Each setter stores its value, sets one bit and schedules a rebind; the
 * observable lists registered during binding and the included status bar report changes through
 * onFieldChange, which sets their own bits. executeBindings takes and clears the mask under the
 * lock, then recomputes only the outputs whose mask overlaps it: the back command on two views,
 * and two RecyclerViews fed by adapter1 with the shortcut list and adapter2 with the content list.
 * The included status bar's bindings run last in the same pass.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityHdContentBindingImpl extends ActivityHdContentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots. The status bar layout is included inside slot 4 (titleBar), and
        // its binding lands in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(4, 
            new String[] {"include_status_bar"},
            new int[] {6},
            new int[] {com.telvalix.shrmt.R.layout.include_status_bar});
        // Maps view ids to slots 7 to 11 so mapBindings can place those views in the array by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvalix.shrmt.R.id.xNestedScrollView, 7);
        sViewsWithIds.put(com.telvalix.shrmt.R.id.view_parallax, 8);
        sViewsWithIds.put(com.telvalix.shrmt.R.id.homeBanner, 9);
        sViewsWithIds.put(com.telvalix.shrmt.R.id.llyt_click_notice, 10);
        sViewsWithIds.put(com.telvalix.shrmt.R.id.tv_text, 11);
    }
    /**
     * Views reachable only through their mapped slots: 0 is the root, 1 and 5 both get the back
     * command, and 2 and 3 are the two lists.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.telvalix.common.widget.view.QMUIAlphaImageView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    @NonNull
    private final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton mboundView5;

    public ActivityHdContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 12-entry array indexed by the slot
        // numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityHdContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields: slot 0 is the shortcut list, 1 the included status
        // bar and 2 the content list, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.telvalix.shrmt.databinding.IncludeStatusBarBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (com.telvalix.common.widget.XTextView) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (com.telvalix.common.widget.XNestedScrollView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each bound view's tag is reset to null once the view has been located.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvalix.common.widget.view.QMUIAlphaImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[5];
        this.mboundView5.setTag(null);
        this.titleBar.setTag(null);
        setContainedBinding(this.includeStatusBar);
        setRootTag(root);
        // Ends with a full invalidate so the first executeBindings sets every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit and replaces any pending bits. It lies inside every
                // mask tested in executeBindings, so all outputs are recomputed, including the
                // layout managers that are set only here. The included binding is invalidated too,
                // so its views refresh in the same pass.
                mDirtyFlags = 0x80L;
        }
        includeStatusBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A binding is pending if any of its own bits is set or if the included status bar
            // still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeStatusBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by variable id to the typed setter; a value of the wrong type fails the cast with
        // ClassCastException, while null passes. Unknown ids return false and change nothing.
        if (14 == variableId) {
            setAdapter1((com.telvalix.shrmt.android.ui.hd.adapter.HdAdapter) variable);
        }
        else if (12 == variableId) {
            setAdapter2((com.telvalix.shrmt.android.ui.hd.adapter.HdAdapter) variable);
        }
        else if (15 == variableId) {
            setClickViewModel((com.telvalix.shrmt.android.ui.hd.HdContentActivity.ClickViewModel) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.hd.viewmodel.HdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter1(@Nullable com.telvalix.shrmt.android.ui.hd.adapter.HdAdapter Adapter1) {
        // Stores the value before setting bit 0x8, so the next executeBindings reads the new
        // adapter. notifyPropertyChanged uses the same id as setVariable, and requestRebind
        // schedules the pass instead of running it now.
        this.mAdapter1 = Adapter1;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setAdapter2(@Nullable com.telvalix.shrmt.android.ui.hd.adapter.HdAdapter Adapter2) {
        this.mAdapter2 = Adapter2;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.hd.HdContentActivity.ClickViewModel ClickViewModel) {
        this.mClickViewModel = ClickViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.hd.viewmodel.HdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included binding so that both bindings follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeStatusBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, or 1 for the included binding.
        // Each handler sets its bit only for fieldId 0 and returns whether it did, so any other
        // property id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableShortcutList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
            case 1 :
                return onChangeIncludeStatusBar((com.telvalix.shrmt.databinding.IncludeStatusBarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableShortcutList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableShortcutList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeStatusBar(com.telvalix.shrmt.databinding.IncludeStatusBarBinding IncludeStatusBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        if (fieldId == 0) {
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
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.hd.adapter.HdAdapter adapter1 = mAdapter1;
        com.telvalix.shrmt.android.ui.hd.adapter.HdAdapter adapter2 = mAdapter2;
        com.telvalix.shrmt.android.ui.hd.HdContentActivity.ClickViewModel clickViewModel = mClickViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding bigAdapter1ItemBinding = null;
        androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> bigAdapter2ViewModel = null;
        com.telvalix.shrmt.android.ui.hd.viewmodel.HdViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding bigAdapter2ItemBinding = null;
        androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> bigAdapter1ViewModel = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickBack = null;

        // 0xc9 covers full refresh, viewModel, adapter1 and the shortcut list, which is everything
        // the first RecyclerView depends on. For example, setAdapter1 sets 0x8: 0x8 & 0xc9 = 0x8,
        // while 0x8 & 0xd4 and 0x8 & 0xa0 are 0, so only the first list is rebound.
        if ((dirtyFlags & 0xc9L) != 0) {



                if (adapter1 != null) {
                    // read adapter1.itemBindingLayout
                    bigAdapter1ItemBinding = adapter1.itemBindingLayout;
                }
        }
        // 0xd4 is the same set for the second list: full refresh, viewModel, adapter2 and the
        // content list.
        if ((dirtyFlags & 0xd4L) != 0) {



                if (adapter2 != null) {
                    // read adapter2.itemBindingLayout
                    bigAdapter2ItemBinding = adapter2.itemBindingLayout;
                }
        }
        // 0xa0 is full refresh plus clickViewModel; a null clickViewModel leaves the command null.
        if ((dirtyFlags & 0xa0L) != 0) {



                if (clickViewModel != null) {
                    // read clickViewModel.onClickBack
                    clickViewModelOnClickBack = clickViewModel.onClickBack;
                }
        }
        // 0xdd is the union of 0xc9 and 0xd4, so this block runs whenever either list needs its
        // source re-read.
        if ((dirtyFlags & 0xddL) != 0) {

            if ((dirtyFlags & 0xc9L) != 0) {

                if (viewModel != null) {
                    // read viewModel.observableShortcutList
                    bigAdapter1ViewModel = viewModel.observableShortcutList;
                }
                // Re-registers slot 0 on the current list, so later changes to it come back
                // through onFieldChange as bit 0x1; with a null viewModel, the value registered is
                // null.
                updateRegistration(0, bigAdapter1ViewModel);
            }

            if ((dirtyFlags & 0xd4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.observableContentList
                    bigAdapter2ViewModel = viewModel.observableContentList;
                }
                // Does the same for the content list in slot 2, whose changes come back as bit
                // 0x4.
                updateRegistration(2, bigAdapter2ViewModel);
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Both views get the same command, so they trigger the same action.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, clickViewModelOnClickBack, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, clickViewModelOnClickBack, false);
        }
        // Layout managers are set only on a full refresh: a four-column grid for the first list
        // and a linear layout for the second.
        if ((dirtyFlags & 0x80L) != 0) {

            com.telvalix.shrmt.android.ui.binding.recyclerview.ViewAdapter.setLayoutManager(this.mboundView2, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(4));
            com.telvalix.shrmt.android.ui.binding.recyclerview.ViewAdapter.setLayoutManager(this.mboundView3, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xc9L) != 0) {

            // Passes the item binding and list read above, with adapter1 as the adapter; the three
            // trailing nulls supply no item ids, view holder factory or diff config.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView2, bigAdapter1ItemBinding, bigAdapter1ViewModel, adapter1, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
        if ((dirtyFlags & 0xd4L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView3, bigAdapter2ItemBinding, bigAdapter2ViewModel, adapter2, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
        // Runs the included status bar's pending bindings after this binding's own, within the
        // same pass.
        executeBindingsOn(includeStatusBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableShortcutList
        flag 1 (0x2L): includeStatusBar
        flag 2 (0x4L): viewModel.observableContentList
        flag 3 (0x8L): adapter1
        flag 4 (0x10L): adapter2
        flag 5 (0x20L): clickViewModel
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
