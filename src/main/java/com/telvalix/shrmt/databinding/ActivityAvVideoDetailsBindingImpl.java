/*
 * Concrete binding for activity_av_video_details that copies values from the view model, the click
 * view model and the adapter into the views. Each setter, and each change to a watched observable,
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * flags under the lock and updates only the views whose inputs are dirty. The view model's content
 * list, like flag and collection flag are registered as local fields 0 to 2, so their changes
 * reach the same flags through onFieldChange. The flag bits are listed at the end of the class.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvalix.shrmt.R;

public class ActivityAvVideoDetailsBindingImpl extends ActivityAvVideoDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llyt_bottom_menu, 7);
    }
    // views
    @NonNull
    private final com.telvalix.common.widget.view.XSmartRefreshLayout mboundView2;

    public ActivityAvVideoDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of binding slots, indexes 0 to 7, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAvVideoDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the three observed local fields handled in onFieldChange. Slot 0 is the root
        // LinearLayout, exposed as flTitleBar.
        super(bindingComponent, root, 3
            , (com.telvalix.common.widget.view.XOptionalImgView) bindings[5]
            , (com.telvalix.common.widget.view.QMUIAlphaImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[1]
            , (com.telvalix.common.widget.view.XOptionalImgView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views, leaving the tags free for
        // the app.
        this.btnClickSc.setTag(null);
        this.btnClickShare.setTag(null);
        this.flTitleBar.setTag(null);
        this.ivClickBack.setTag(null);
        this.ivIconLike.setTag(null);
        this.mboundView2 = (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvClickInputComment.setTag(null);
        setRootTag(root);
        // Runs the first full bind: it sets the catch-all dirty bit and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6, the catch-all bit. It is contained in every mask in
                // executeBindings (0x48, 0x71, 0x62, 0x64), so every view is refreshed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero dirty bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. Any other id returns
        // false, which tells the caller that the variable does not belong to this layout.
        if (15 == variableId) {
            setClickViewModel((com.telvalix.shrmt.android.ui.av.AvVideoDetailsActivity.ClickViewModel) variable);
        }
        else if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.av.adapter.AvAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.av.viewmodel.AvVideoDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.av.AvVideoDetailsActivity.ClickViewModel ClickViewModel) {
        this.mClickViewModel = ClickViewModel;
        synchronized(this) {
            // 0x8 is flag 3 and appears only in the 0x48 mask, so a new click view model rebinds
            // only the click commands.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.av.adapter.AvAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x10 is flag 4 and appears only in 0x71, so a new adapter rebinds only the refresh
            // layout's list.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.av.viewmodel.AvVideoDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is flag 5 and appears in 0x71, 0x62 and 0x64, so a new view model refreshes the
            // list, like and collection bindings but not the click commands.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is the list,
        // 1 is like, and 2 is collection. Unknown slots return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableLike((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelObservableCollection((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // Only fieldId 0, the observable as a whole, sets the bit. Returning true makes the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableLike(androidx.databinding.ObservableBoolean ViewModelObservableLike, int fieldId) {
        // A change to the like flag sets bit 0x2, which only the 0x62 mask reads.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableCollection(androidx.databinding.ObservableBoolean ViewModelObservableCollection, int fieldId) {
        // A change to the collection flag sets bit 0x4, which only the 0x64 mask reads.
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
            // The flags are copied and cleared under the lock, so a setter running during this
            // pass sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelObservableLikeGet = false;
        androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> viewModelObservableContentList = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickCollection = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickComment = null;
        boolean viewModelObservableCollectionGet = false;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnRefreshLoadMoreCommand = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickBack = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickLike = null;
        androidx.databinding.ObservableBoolean viewModelObservableLike = null;
        com.telvalix.shrmt.android.ui.av.AvVideoDetailsActivity.ClickViewModel clickViewModel = mClickViewModel;
        com.telvalix.shrmt.android.ui.av.adapter.AvAdapter adapter = mAdapter;
        com.telvalix.shrmt.android.ui.av.viewmodel.AvVideoDetailsViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding adapterItemBindingLayout = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickShare = null;
        androidx.databinding.ObservableBoolean viewModelObservableCollection = null;

        // 0x48 is the click view model (0x8) or the catch-all (0x40). A null click view model
        // leaves every command null.
        if ((dirtyFlags & 0x48L) != 0) {
                if (clickViewModel != null) {
                    // read clickViewModel click commands
                    clickViewModelOnClickCollection = clickViewModel.onClickCollection;
                    clickViewModelOnClickBack = clickViewModel.onClickBack;
                    clickViewModelOnClickLike = clickViewModel.onClickLike;
                    clickViewModelOnClickShare = clickViewModel.onClickShare;
                    clickViewModelOnClickComment = clickViewModel.onClickComment;
                }
        }
        // 0x71 is the content list (0x1), the adapter (0x10), the view model (0x20) or the
        // catch-all.
        if ((dirtyFlags & 0x71L) != 0) {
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
                // Re-points slot 0 at the current list, or null, so changes to a replaced list no
                // longer trigger rebinds here.
                updateRegistration(0, viewModelObservableContentList);
        }
        // 0x62 is the like flag (0x2), the view model or the catch-all.
        if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.observableLike
                    viewModelObservableLike = viewModel.observableLike;
                }
                updateRegistration(1, viewModelObservableLike);


                // A null view model or observable leaves the value false, so the like view shows
                // as unselected.
                if (viewModelObservableLike != null) {
                    // read viewModel.observableLike.get()
                    viewModelObservableLikeGet = viewModelObservableLike.get();
                }
        }
        // 0x64 is the collection flag (0x4), the view model or the catch-all, which is why the
        // same mask drives the collection button's selected state below.
        if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.observableCollection
                    viewModelObservableCollection = viewModel.observableCollection;
                }
                updateRegistration(2, viewModelObservableCollection);


                if (viewModelObservableCollection != null) {
                    // read viewModel.observableCollection.get()
                    viewModelObservableCollectionGet = viewModelObservableCollection.get();
                }
        }

        if ((dirtyFlags & 0x64L) != 0) {
            com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.btnClickSc, viewModelObservableCollectionGet);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnClickSc, clickViewModelOnClickCollection, true);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnClickShare, clickViewModelOnClickShare, true);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClickBack, clickViewModelOnClickBack, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivIconLike, clickViewModelOnClickLike, true);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClickInputComment, clickViewModelOnClickComment, true);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.ivIconLike, viewModelObservableLikeGet);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            // The load-more command, item layout, content list and adapter go in one call, which
            // is why all four share the 0x71 mask; item ids and the view-holder factory are passed
            // as null.
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setAdapter(this.mboundView2, viewModelOnRefreshLoadMoreCommand, adapterItemBindingLayout, viewModelObservableContentList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableContentList
        flag 1 (0x2L): viewModel.observableLike
        flag 2 (0x4L): viewModel.observableCollection
        flag 3 (0x8L): clickViewModel
        flag 4 (0x10L): adapter
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
