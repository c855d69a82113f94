/*
 * Binds a HomeFeaturedRecyclerViewItemViewModel to the featured_4 item layout: a text view shows
 * the title, an image carries the click-more command, and the RecyclerView gets an adapter built
 * from the model's content list. Setting the model, calling invalidateAll or a change in the
 * observable content list each set a bit in mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits under the object lock, reads only the model values the bits
 * call for, and pushes them to the views. The content list is watched through observable slot 0,
 * which onFieldChange routes back into the dirty flags.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemHomeStyleRecyclerviewFeatured4BindingImpl extends ItemHomeStyleRecyclerviewFeatured4Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an android id are found by id and stored at the given index of the bindings
        // array; the others (indices 0 to 3) are located through the layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llyt_click_more, 4);
        sViewsWithIds.put(R.id.iv_icon_1, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.telvalix.common.widget.XTextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ItemHomeStyleRecyclerviewFeatured4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the bindings array for indices 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleRecyclerviewFeatured4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which updateRegistration and onFieldChange
        // both use for the content list.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on each bound view once it has been located, including
        // recyclerView below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvalix.common.widget.XTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Forces the first binding pass so the views are filled even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh; it lies inside both masks in executeBindings, so
                // every view is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from the model, the list or a full refresh, counts as pending; this
            // layout has no included child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the variable id this binding maps to the view model; any other id leaves the
        // binding untouched and returns false.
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
            // Bit 0x2 marks a new view model; the lock keeps this update from racing the
            // snapshot-and-clear in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other local field id is reported as not
        // handled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // Only field id 0 from the list marks the adapter bit 0x1; any other id returns false and
        // changes nothing.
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
            // Clearing while still holding the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedRecyclerViewItemViewModel viewModel = mViewModel;
        com.telvalix.shrmt.android.ui.home.adapter.HomeFeaturedAdapter viewModelAdapter = null;
        androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> viewModelObservableContentList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelAdapterItemBindingLayout = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickMore = null;
        java.lang.String viewModelTitle = null;

        // Mask 0x7 covers list, model and full-refresh bits; a list change alone gives 0x1 & 0x7 =
        // 1, so the adapter inputs are re-read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.observableContentList
                    viewModelObservableContentList = viewModel.observableContentList;
                }
                // Runs even when the model is null, so a null list drops the listener left from a
                // previous model.
                updateRegistration(0, viewModelObservableContentList);


                if (viewModelAdapter != null) {
                    // read viewModel.adapter.itemBindingLayout
                    viewModelAdapterItemBindingLayout = viewModelAdapter.itemBindingLayout;
                }
        }
        // Mask 0x6 skips list-only changes: 0x1 & 0x6 = 0, so the title and click command are read
        // only on a new model or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onClickMore
                    viewModelOnClickMore = viewModel.onClickMore;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.mboundView1, viewModelTitle);
            // The click command goes to the unnamed image at index 2.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnClickMore, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Hands the item binding, the content list and the model's adapter to the
            // RecyclerView, with no item ids, view-holder factory or diff config.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelAdapterItemBindingLayout, viewModelObservableContentList, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
