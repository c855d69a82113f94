/*
 * Binds the home video details screen's views to three variables: a click model that supplies
 * button commands, an adapter, and a view model that supplies a content list, a like flag and a
 * collection flag. Setters and observable callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later copies and clears those bits and updates only the views whose mask
 * they hit. Bit 0x40 means rebind everything and is part of every mask, so the invalidateAll call
 * in the constructor makes the first pass set every view. The three observables occupy listener
 * slots 0 to 2, which onFieldChange maps back to bits 0x1, 0x2 and 0x4.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.R;

/**
 * Apart from the refresh layout at index 2, every view reference comes from the base class
 * constructor; only this class holds the refresh layout.
 */
public class ActivityHomeVideoDetailsBindingImpl extends ActivityHomeVideoDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings walks only this layout's own views.
        sIncludes = null;
        // Views that have an id but no binding tag are found through this id table; the bottom
        // menu container lands in slot 7, which is why mapBindings is sized 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llyt_bottom_menu, 7);
    }
    // views
    @NonNull
    private final com.telvalix.common.widget.view.XSmartRefreshLayout mboundView2;

    public ActivityHomeVideoDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array: indices 0 to 6 come from binding tags and index 7
        // from the id table. The private constructor then casts these entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityHomeVideoDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable listener slots that updateRegistration uses (content
        // list, like, collection). The casts must follow the order of the base constructor's
        // parameters.
        super(bindingComponent, root, 3
            , (com.telvalix.common.widget.view.XOptionalImgView) bindings[5]
            , (com.telvalix.common.widget.view.QMUIAlphaImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[1]
            , (com.telvalix.common.widget.view.XOptionalImgView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate each view; from here on the views are
        // reached through fields.
        this.btnClickSc.setTag(null);
        this.btnClickShare.setTag(null);
        this.flTitleBar.setTag(null);
        this.ivClickBack.setTag(null);
        this.ivIconLike.setTag(null);
        this.mboundView2 = (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvClickInputComment.setTag(null);
        // Ties the root view to this binding, so a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x40 alone is enough because every mask in
                // executeBindings includes it, so any pending bits it replaces are still covered.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since this layout has no included child
            // bindings to ask.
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
        // Each numeric id matches the one its setter passes to notifyPropertyChanged. An unknown
        // id changes nothing and returns false.
        if (15 == variableId) {
            setClickViewModel((com.telvalix.shrmt.android.ui.home.video.HomeVideoDetailsActivity.ClickViewModel) variable);
        }
        else if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.video.HomeVideoDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.home.video.HomeVideoDetailsActivity.ClickViewModel ClickViewModel) {
        // The field is stored before the rebind is requested so the pass reads the new value. Bit
        // 0x8 reaches only the 0x48 mask, so only the click commands are refreshed.
        this.mClickViewModel = ClickViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter Adapter) {
        // Bit 0x10 reaches the 0x71 mask, so a new adapter re-reads its item binding and
        // re-supplies everything to the refresh layout.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.video.HomeVideoDetailsViewModel ViewModel) {
        // Bit 0x20 is in the 0x71, 0x62 and 0x64 masks. A new view model therefore re-registers
        // all three observables and refreshes the list, the like icon and the collection icon, but
        // not the click commands.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so the slot
        // numbers here must stay in step with those calls.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<MultiItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableLike((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelObservableCollection((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // fieldId 0 is the change id these observables report. Any other id returns false and
        // triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableLike(androidx.databinding.ObservableBoolean ViewModelObservableLike, int fieldId) {
        // Sets bit 0x2, which only the 0x62 mask reads, so toggling the like flag re-reads it and
        // updates just the like icon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableCollection(androidx.databinding.ObservableBoolean ViewModelObservableCollection, int fieldId) {
        // Sets bit 0x4, which only the 0x64 mask reads, so toggling the collection flag touches
        // only the collection button's selected state.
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
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so one pass sees a single set of variables. Values
        // read from them start as null or false and stay that way when their source is null.
        com.telvalix.shrmt.android.ui.home.video.HomeVideoDetailsActivity.ClickViewModel clickViewModel = mClickViewModel;
        androidx.databinding.ObservableBoolean viewModelObservableCollection = null;
        com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter adapter = mAdapter;
        androidx.databinding.ObservableBoolean viewModelObservableLike = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickCollection = null;
        androidx.databinding.ObservableList viewModelObservableContentList = null;
        com.telvalix.shrmt.android.ui.home.video.HomeVideoDetailsViewModel viewModel = mViewModel;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickBack = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnRefreshLoadMoreCommand = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickLike = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickShare = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickComment = null;
        boolean viewModelLikeViewModelObservableSelect = false;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBindingItemBinding = null;
        boolean viewModelCollectionViewModelObservableSelect = false;

        // 0x48 is the click model bit plus the full-rebind bit. With a null click model all five
        // commands stay null, and they are still passed to the buttons below.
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
        // 0x71 covers list change, adapter, view model and full rebind, which are all the inputs
        // of the refresh layout call at the end. The item binding is therefore fetched whenever
        // any of them changes.
        if ((dirtyFlags & 0x71L) != 0) {

                if (adapter != null) {
                    // read adapter.itemBindingLayout
                    itemBindingItemBinding = adapter.itemBindingLayout;
                }
        }
        // 0x77 is the union of the three inner masks, so this whole block is skipped only when the
        // click model alone changed.
        if ((dirtyFlags & 0x77L) != 0) {

            if ((dirtyFlags & 0x71L) != 0) {

                if (viewModel != null) {
                    // read viewModel.observableContentList
                    viewModelObservableContentList = viewModel.observableContentList;
                    // read viewModel.onRefreshLoadMoreCommand
                    viewModelOnRefreshLoadMoreCommand = viewModel.onRefreshLoadMoreCommand;
                }
                // Registering slot 0 moves the list listener onto the current list and drops any
                // earlier one. With a null view model the slot is registered to null, so no list
                // is watched.
                updateRegistration(0, viewModelObservableContentList);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.observableLike
                            viewModelObservableLike = viewModel.observableLike;
                        }
                        // The flag is registered before get() is read, so later toggles come back
                        // through slot 1 and bit 0x2.
                        updateRegistration(1, viewModelObservableLike);

                        if (viewModelObservableLike != null) {
                            // read viewModel.observableLike.get()
                            viewModelLikeViewModelObservableSelect = viewModelObservableLike.get();
                        }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.observableCollection
                            viewModelObservableCollection = viewModel.observableCollection;
                        }
                        updateRegistration(2, viewModelObservableCollection);

                        if (viewModelObservableCollection != null) {
                            // read viewModel.observableCollection.get()
                            viewModelCollectionViewModelObservableSelect = viewModelObservableCollection.get();
                        }
            }
        }

        // Example: observableCollection.set(true) leads to onFieldChange(2, ..., 0), which sets
        // bit 0x4. Only the 0x64 read and this block run, passing true to the collection button.
        if ((dirtyFlags & 0x64L) != 0) {

            com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.btnClickSc, viewModelCollectionViewModelObservableSelect);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // The back button is the only one given false as the third argument; the other four
            // get true.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnClickSc, clickViewModelOnClickCollection, true);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnClickShare, clickViewModelOnClickShare, true);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClickBack, clickViewModelOnClickBack, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivIconLike, clickViewModelOnClickLike, true);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClickInputComment, clickViewModelOnClickComment, true);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.ivIconLike, viewModelLikeViewModelObservableSelect);
        }
        if ((dirtyFlags & 0x71L) != 0) {

            // The command, item binding, list and adapter are re-supplied together even when only
            // one of them changed; ItemIds and ViewHolderFactory are passed as null.
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setAdapter(this.mboundView2, viewModelOnRefreshLoadMoreCommand, itemBindingItemBinding, viewModelObservableContentList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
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
