/*
 * Binds a HomeFeaturedRecyclerViewItemViewModel to the featured_5 item layout, whose root is a
 * FrameLayout around a LinearLayout: a text view shows the title, an image carries the community
 * click command, and the RecyclerView receives an adapter built from the content list. New models,
 * full invalidation and content-list changes each set their own bit in mDirtyFlags and request a
 * rebind. executeBindings snapshots and clears the bits under the lock, then rebinds only the
 * views those bits reach. The content list is tracked in observable slot 0, and onFieldChange
 * turns its change events into the list bit.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemHomeStyleRecyclerviewFeatured5BindingImpl extends ItemHomeStyleRecyclerviewFeatured5Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two views with ids are mapped by id, to indices 5 and 6; indices 0 to 4 are
        // found through their layout tags.
        sViewsWithIds.put(R.id.llyt_click_more, 5);
        sViewsWithIds.put(R.id.iv_icon_1, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.telvalix.common.widget.XTextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ItemHomeStyleRecyclerviewFeatured5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 matches the highest index used, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleRecyclerviewFeatured5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; slot 0 holds the content list registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears each bound view's layout tag once it has been located; recyclerView is cleared
        // the same way below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.telvalix.common.widget.XTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // A full invalidation here makes sure the first pass runs before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, matched by both the 0x6 and 0x7 masks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any of the three bits is still set; there are no included layouts to
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 reaches setViewModel; the method returns false for every other id so
        // the caller can tell it was ignored.
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedRecyclerViewItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedRecyclerViewItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x2 under the same lock executeBindings uses when it reads and clears the
            // flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so every other local field id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // Field id 0 sets bit 0x1, which reaches only the adapter block; other ids leave the flags
        // unchanged.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits set by another thread after this point survive for the next pass rather than
            // being wiped with this snapshot.
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedRecyclerViewItemViewModel viewModel = mViewModel;
        com.telvalix.shrmt.android.ui.home.adapter.HomeFeaturedAdapter viewModelAdapter = null;
        androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> viewModelObservableContentList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelAdapterItemBindingLayout = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickCommunity = null;
        java.lang.String viewModelTitle = null;

        // A new model or full refresh (0x2 or 0x4) and a list change (0x1) all fall in 0x7, so the
        // model's adapter, list and item binding are read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.observableContentList
                    viewModelObservableContentList = viewModel.observableContentList;
                }
                // Called even when the model is null, so with a null list the listener from an
                // earlier model is dropped.
                updateRegistration(0, viewModelObservableContentList);


                if (viewModelAdapter != null) {
                    // read viewModel.adapter.itemBindingLayout
                    viewModelAdapterItemBindingLayout = viewModelAdapter.itemBindingLayout;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // Title and community command are read only under mask 0x6; a list-only change
                // (0x1) leaves both views as they were.
                if (viewModel != null) {
                    // read viewModel.onClickCommunity
                    viewModelOnClickCommunity = viewModel.onClickCommunity;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.mboundView2, viewModelTitle);
            // The community command is bound to the image at index 3.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnClickCommunity, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Rebuilds the RecyclerView adapter from the item binding, list and adapter, passing
            // null for item ids, view-holder factory and diff config.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelAdapterItemBindingLayout, viewModelObservableContentList, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
