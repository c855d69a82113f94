/*
 * Binds the full-screen video layout: a back button command, a title text, and a RecyclerView
 * filled from the view model's content list through the adapter's item binding. Setters and the
 * list listener only set bits in mDirtyFlags and request a rebind. executeBindings then copies and
 * clears those bits and updates only the views whose mask they hit. Bit 0x20 is the full-rebind
 * bit carried by every mask, so the invalidateAll call in the constructor makes the first pass set
 * all views. Only one observable is watched: the content list in listener slot 0.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.mvvm.base.MultiItemViewModel;

public class ActivityHomeVideoFullScreenBindingImpl extends ActivityHomeVideoFullScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views, so all four views are found through binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityHomeVideoFullScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root frame at 0, the RecyclerView at 1, the back button at 2 and the
        // title text at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHomeVideoFullScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable listener slot, used for the content list.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Every mask in executeBindings contains 0x20, so
                // this bit alone triggers every update.
                mDirtyFlags = 0x20L;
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter notifies. Any other id changes nothing and returns
        // false.
        if (2 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.video.HomeVideoViewModel) variable);
        }
        else if (18 == variableId) {
            setOnClickBack((com.telvalix.mvvm.binding.command.BindingCommand) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 reaches only the 0x22 mask, so a new title rewrites just the text view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.video.HomeVideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in 0x2d, so a new view model re-registers its list and re-supplies the
            // RecyclerView.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setOnClickBack(@Nullable com.telvalix.mvvm.binding.command.BindingCommand OnClickBack) {
        this.mOnClickBack = OnClickBack;
        synchronized(this) {
            // Bit 0x10 reaches only the 0x30 mask, which rebinds the back button.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // fieldId 0 is what the list listener reports. The resulting bit 0x1 drives the 0x2d
        // blocks, which hand the list to the RecyclerView again.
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
        // Snapshotting and clearing under the lock means changes made during this pass request
        // another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter adapter = mAdapter;
        com.telvalix.shrmt.android.ui.home.video.HomeVideoViewModel viewModel = mViewModel;
        com.telvalix.mvvm.binding.command.BindingCommand onClickBack = mOnClickBack;
        androidx.databinding.ObservableList viewModelObservableContentList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBindingItemBinding = null;

        // 0x2d joins list change, adapter, view model and full rebind. Example: setAdapter alone
        // sets 0x4, and 0x4 & 0x2d is non-zero, so both the item binding and the list are re-read
        // and passed on together.
        if ((dirtyFlags & 0x2dL) != 0) {

                if (adapter != null) {
                    // read adapter.itemBindingLayout
                    itemBindingItemBinding = adapter.itemBindingLayout;
                }

                if (viewModel != null) {
                    // read viewModel.observableContentList
                    viewModelObservableContentList = viewModel.observableContentList;
                }
                // Moves the slot-0 listener to the current list. With a null view model the slot
                // is registered to null, so no list is watched.
                updateRegistration(0, viewModelObservableContentList);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Runs on a new command or a full rebind; a null command is still passed to the
            // button.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, onClickBack, false);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.mboundView3, title);
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            // ItemIds, ViewHolderFactory and AsyncDifferConfig are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBindingItemBinding, viewModelObservableContentList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableContentList
        flag 1 (0x2L): title
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): onClickBack
        flag 5 (0x20L): null
    flag mapping end*/
}
