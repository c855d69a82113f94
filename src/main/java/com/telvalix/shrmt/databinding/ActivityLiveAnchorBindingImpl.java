/*
 * Binds an anchor page layout to three variables (click handlers, a list adapter and a view model)
 * and pushes their values into eight views. Each setter and each observable change callback sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the lock, reads only the values whose bits are set, and applies them to the views. The
 * view model's follow flag, content list and live detail are registered under local ids 0 to 2, so
 * their changes come back through onFieldChange. Bit 0x40 stands for a full rebind.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter;
import com.telvalix.shrmt.R;

import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ActivityLiveAnchorBindingImpl extends ActivityLiveAnchorBinding {

    /**
     * Both tables are null, so mapBindings gets no included layouts or id-only views and fills the
     * array only from the layout's bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton mboundView6;

    public ActivityLiveAnchorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 gives array slots 0 to 7, which is every index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLiveAnchorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the ids 0, 1 and 2 used by
        // updateRegistration and onFieldChange. The view order is not the field order: name comes
        // from index 3 and description from index 4.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.telvalix.common.widget.XTextView) bindings[3]
            , (com.telvalix.common.widget.view.XOptionalImgView) bindings[5]
            , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[7]
            );
        // The tags only served to locate the views during mapping, so each view is left with a
        // null tag once it is bound.
        this.anchorIvBack.setTag(null);
        this.anchorIvLogo.setTag(null);
        this.anchorTvDesp.setTag(null);
        this.anchorTvName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[6];
        this.mboundView6.setTag(null);
        this.viewClickFollow.setTag(null);
        this.xSmartRefreshLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Without this first full flag, nothing would set the grid layout manager, because only
        // bit 0x40 reaches that branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x40 is enough because every mask tested in
                // executeBindings (0x48, 0x72, 0x77, 0x61, 0x64, 0x40) contains it, so one pass
                // runs all branches. It also replaces the all-ones starting value.
                mDirtyFlags = 0x40L;
        }
        // This only schedules executeBindings; it does not run it synchronously here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock gives a consistent read of the flags while setters or observable callbacks may
        // be writing them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not use. For a known id the value is cast, so an
        // object of the wrong type throws ClassCastException.
        boolean variableSet = true;
        // variable ids: 15 clickViewModel, 11 adapter, 23 viewModel
        if (15 == variableId) {
            setClickViewModel((com.telvalix.shrmt.android.ui.live.LiveAnchorActivity.ClickViewModel) variable);
        }
        else if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.live.adapter.LiveAnchorAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.live.viewmodel.LiveAnchorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.live.LiveAnchorActivity.ClickViewModel ClickViewModel) {
        // Bit 0x8 is inside only mask 0x48, so a new click holder rewires the three click commands
        // and nothing else.
        this.mClickViewModel = ClickViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.live.adapter.LiveAnchorAdapter Adapter) {
        // Bit 0x10 falls in 0x72 and 0x77, so changing the adapter also rereads the content list
        // and refresh command before the list adapter is applied again.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.live.viewmodel.LiveAnchorViewModel ViewModel) {
        // Bit 0x20 lies in 0x61, 0x72 and 0x64 alike, so replacing the view model rereads every
        // value taken from it and moves the observable registrations to the new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class a rebind is needed, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFollow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelLiveDetail((androidx.databinding.ObservableField<com.telvalix.common.android.api.protocol.LivePageVo.RecordsBean>) object, fieldId);
        }
        return false;
    }
    // field id 0 is BR._all
    private boolean onChangeViewModelIsFollow(androidx.databinding.ObservableBoolean ViewModelIsFollow, int fieldId) {
        // Any other field id returns false and leaves the flags alone. Bit 0x1 makes the follow
        // branch (mask 0x61) run again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // Bit 0x2 reruns mask 0x72, which hands the same list and adapter to the refresh layout
        // again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLiveDetail(androidx.databinding.ObservableField<com.telvalix.common.android.api.protocol.LivePageVo.RecordsBean> ViewModelLiveDetail, int fieldId) {
        // Bit 0x4 reruns mask 0x64, which rereads the anchor image, name and description.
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
        // Copying and clearing in one locked step means a change that arrives during this pass
        // sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLiveDetailAnchorName = null;
        com.telvalix.shrmt.android.ui.live.LiveAnchorActivity.ClickViewModel clickViewModel = mClickViewModel;
        java.lang.String viewModelLiveDetailAnchorImage = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickBackLive = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickSub = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickFinish = null;
        androidx.databinding.ObservableBoolean viewModelIsFollow = null;
        androidx.databinding.ObservableList viewModelObservableContentList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding adapterItemBindingLayout = null;
        com.telvalix.shrmt.android.ui.live.adapter.LiveAnchorAdapter adapter = mAdapter;
        boolean viewModelIsFollowGet = false;
        boolean viewModelIsFollowGetBoolean1 = false;
        java.lang.String viewModelLiveDetailAnchorDescription = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnRefreshLoadMoreCommand = null;
        androidx.databinding.ObservableField<com.telvalix.common.android.api.protocol.LivePageVo.RecordsBean> viewModelLiveDetail = null;
        com.telvalix.shrmt.android.ui.live.viewmodel.LiveAnchorViewModel viewModel = mViewModel;
        com.telvalix.common.android.api.protocol.LivePageVo.RecordsBean viewModelLiveDetailGet = null;
        com.telvalix.common.android.api.protocol.LivePageVo.RecordsBean.AnchorBean viewModelLiveDetailGetAnchor = null;

        // Mask 0x48 is the click holder or a full rebind. With a null holder all three commands
        // stay null and are still passed to the views.
        if ((dirtyFlags & 0x48) != 0) {

                if (clickViewModel != null) {
                    // read clickViewModel.onClickBackLive
                    clickViewModelOnClickBackLive = clickViewModel.onClickBackLive;
                    // read clickViewModel.onClickSub
                    clickViewModelOnClickSub = clickViewModel.onClickSub;
                    // read clickViewModel.onClickFinish
                    clickViewModelOnClickFinish = clickViewModel.onClickFinish;
                }
        }
        // Mask 0x72 is the list, the adapter, the view model or a full rebind. A null adapter
        // leaves the item binding null.
        if ((dirtyFlags & 0x72) != 0) {

                if (adapter != null) {
                    // read adapter.itemBindingLayout
                    adapterItemBindingLayout = adapter.itemBindingLayout;
                }
        }
        // 0x77 is the union 0x61 | 0x72 | 0x64, so this outer test is true whenever any view-model
        // branch below has work to do.
        if ((dirtyFlags & 0x77) != 0) {

            if ((dirtyFlags & 0x61) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFollow
                    viewModelIsFollow = viewModel.isFollow;
                }
                // This runs even when the value is null, so a listener on the previous view
                // model's observable is replaced or dropped and stale changes stop arriving.
                updateRegistration(0, viewModelIsFollow);

                // With no observable the read stays false. For example, isFollow true gives get
                // true and the negated value false, while a null isFollow gives false and true.
                if (viewModelIsFollow != null) {
                    // read viewModel.isFollow.get()
                    viewModelIsFollowGet = viewModelIsFollow.get();
                }
                // read !viewModel.isFollow.get()
                viewModelIsFollowGetBoolean1 = !viewModelIsFollowGet;
            }
            if ((dirtyFlags & 0x72) != 0) {

                if (viewModel != null) {
                    // read viewModel.observableContentList
                    viewModelObservableContentList = viewModel.observableContentList;
                    // read viewModel.onRefreshLoadMoreCommand
                    viewModelOnRefreshLoadMoreCommand = viewModel.onRefreshLoadMoreCommand;
                }
                // Slot 1 follows the current list, so list changes arrive as bit 0x2.
                updateRegistration(1, viewModelObservableContentList);
            }
            if ((dirtyFlags & 0x64) != 0) {

                if (viewModel != null) {
                    // read viewModel.liveDetail
                    viewModelLiveDetail = viewModel.liveDetail;
                }
                updateRegistration(2, viewModelLiveDetail);

                // Each step of the chain is null-checked. A null at any step leaves image, name
                // and description null, and those nulls are still written to the views.
                if (viewModelLiveDetail != null) {
                    // read viewModel.liveDetail.get()
                    viewModelLiveDetailGet = viewModelLiveDetail.get();
                }

                if (viewModelLiveDetailGet != null) {
                    // read viewModel.liveDetail.get().getAnchor()
                    viewModelLiveDetailGetAnchor = viewModelLiveDetailGet.getAnchor();
                }

                if (viewModelLiveDetailGetAnchor != null) {
                    // read viewModel.liveDetail.get().getAnchor().getImage()
                    viewModelLiveDetailAnchorImage = viewModelLiveDetailGetAnchor.getImage();
                    // read viewModel.liveDetail.get().getAnchor().getName()
                    viewModelLiveDetailAnchorName = viewModelLiveDetailGetAnchor.getName();
                    // read viewModel.liveDetail.get().getAnchor().getDescription()
                    viewModelLiveDetailAnchorDescription = viewModelLiveDetailGetAnchor.getDescription();
                }
            }
        }
        if ((dirtyFlags & 0x48) != 0) {

            // The back arrow runs onClickFinish, button 6 runs onClickBackLive and the follow view
            // runs onClickSub. Only the follow view passes true as the last argument.
            ViewAdapter.onClickCommand(this.anchorIvBack, clickViewModelOnClickFinish, false);
            ViewAdapter.onClickCommand(this.mboundView6, clickViewModelOnClickBackLive, false);
            ViewAdapter.onClickCommand(this.viewClickFollow, clickViewModelOnClickSub, true);
        }
        if ((dirtyFlags & 0x64) != 0) {

            // The placeholder drawable, "CIRCULAR" and 0 are fixed arguments. Only the image
            // address changes with the data.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.anchorIvLogo, viewModelLiveDetailAnchorImage, R.drawable.icon_mine_user, "CIRCULAR", 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.anchorTvDesp, viewModelLiveDetailAnchorDescription);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.anchorTvName, viewModelLiveDetailAnchorName);
        }
        if ((dirtyFlags & 0x61) != 0) {

            // The follow view receives the negated flag here and the raw flag on the next line:
            // isFollow false gives false negated to true here and false below.
            com.telvalix.shrmt.android.ui.binding.view.ViewAdapter.selectedEnabled(this.viewClickFollow, viewModelIsFollowGetBoolean1);
            com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.viewClickFollow, viewModelIsFollowGet);
        }
        if ((dirtyFlags & 0x40) != 0) {

            // Runs only on a full rebind, so the two-column grid is set once and not replaced when
            // the list or adapter changes.
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setLayoutManager(this.xSmartRefreshLayout, LayoutManagers.grid(2));
        }
        if ((dirtyFlags & 0x72) != 0) {

            // Item ids and the view holder factory are passed as null. The command, item binding,
            // list and adapter all come from this same pass.
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setAdapter(this.xSmartRefreshLayout, viewModelOnRefreshLoadMoreCommand, adapterItemBindingLayout, viewModelObservableContentList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isFollow
        flag 1 (0x2L): viewModel.observableContentList
        flag 2 (0x4L): viewModel.liveDetail
        flag 3 (0x8L): clickViewModel
        flag 4 (0x10L): adapter
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
