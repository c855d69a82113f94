/*
 * Binds the live rank screen's layout to three variables: a click model, a list adapter and a
 * LiveViewModel. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * The observed content list sets bit 0x1 through onFieldChange when it changes. executeBindings
 * then takes and clears those bits, and two masks decide whether the image's onClickFinish
 * command, or the refresh layout's adapter, list and refresh command, are applied again. The
 * constructor ends with invalidateAll so the first pass applies everything.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ActivityLiveRankBindingImpl extends ActivityLiveRankBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 2 are the root, the
     * ImageView and the refresh layout; they carry binding expressions and are not looked up by
     * id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.live_rank_tl, 3);
        sViewsWithIds.put(R.id.live_rank_cl_2, 4);
        sViewsWithIds.put(R.id.live_rank_iv_header2, 5);
        sViewsWithIds.put(R.id.live_rank_iv_logo2, 6);
        sViewsWithIds.put(R.id.live_rank_tv_logo2, 7);
        sViewsWithIds.put(R.id.live_rank_ll_count2, 8);
        sViewsWithIds.put(R.id.live_rank_tv_count_2, 9);
        sViewsWithIds.put(R.id.live_rank_cl_1, 10);
        sViewsWithIds.put(R.id.live_rank_iv_header1, 11);
        sViewsWithIds.put(R.id.live_rank_iv_logo1, 12);
        sViewsWithIds.put(R.id.live_rank_tv_logo1, 13);
        sViewsWithIds.put(R.id.live_rank_ll_count1, 14);
        sViewsWithIds.put(R.id.live_rank_tv_count_1, 15);
        sViewsWithIds.put(R.id.live_rank_cl_3, 16);
        sViewsWithIds.put(R.id.live_rank_iv_header3, 17);
        sViewsWithIds.put(R.id.live_rank_iv_logo3, 18);
        sViewsWithIds.put(R.id.live_rank_tv_logo3, 19);
        sViewsWithIds.put(R.id.live_rank_ll_count3, 20);
        sViewsWithIds.put(R.id.live_rank_tv_count_3, 21);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ActivityLiveRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length, giving slots 0 to 21: the 19 id-mapped views plus the three
        // bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityLiveRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding can register; the content list takes
        // slot 0 in executeBindings. Each cast must match the view type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[20]
            , (com.flyco.tablayout.CommonTabLayout) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (com.telvalix.common.widget.XTextView) bindings[13]
            , (com.telvalix.common.widget.XTextView) bindings[7]
            , (com.telvalix.common.widget.XTextView) bindings[19]
            , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.xSmartRefreshLayout.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings applies every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in. 0x10 falls inside both masks used in
                // executeBindings (0x12 and 0x1d), so this one bit refreshes everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked, since it holds no included bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 15, 11 or 23, which tells the caller that no setter
        // here took the value. A value of the wrong type for a matching id fails the cast.
        boolean variableSet = true;
        if (15 == variableId) {
            setClickViewModel((com.telvalix.shrmt.android.ui.live.LiveRankActivity.ClickViewModel) variable);
        }
        else if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.live.adapter.LiveRankAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.live.LiveRankActivity.ClickViewModel ClickViewModel) {
        this.mClickViewModel = ClickViewModel;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0x12, so a new click model re-applies just the image
            // click command.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.live.adapter.LiveRankAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 falls only in mask 0x1d, so the refresh layout is rebound with the new
            // adapter's item binding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 also falls in 0x1d. That mask re-reads the list and the refresh command and
            // moves the list registration to the new view model's list.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the content list registered by updateRegistration(0, ...). A true
        // result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // Only fieldId 0 counts. Any other id returns false and schedules nothing.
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
        // The bits are copied and zeroed under the lock. Changes made while binding then set new
        // bits and get their own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.live.LiveRankActivity.ClickViewModel clickViewModel = mClickViewModel;
        com.telvalix.shrmt.android.ui.live.adapter.LiveRankAdapter adapter = mAdapter;
        com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.telvalix.mvvm.base.MultiItemViewModel> viewModelItemBindingLayout = null;
        androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> viewModelObservableContentList = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickFinish = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnRefreshLoadMoreCommand = null;

        // Example: after only setClickViewModel the bits are 0x2. 0x2 & 0x12 is nonzero and 0x2 &
        // 0x1d is zero, so only this branch runs.
        if ((dirtyFlags & 0x12L) != 0) {



                if (clickViewModel != null) {
                    // read clickViewModel.onClickFinish
                    clickViewModelOnClickFinish = clickViewModel.onClickFinish;
                }
        }
        // This branch runs for the list, adapter, view model or invalidate-all bits. With a null
        // view model, the list and the command stay null and the slot 0 registration is dropped.
        if ((dirtyFlags & 0x1dL) != 0) {


                // read adapter.itemBindingLayout
                viewModelItemBindingLayout = (adapter != null) ? adapter.itemBindingLayout : null;

                // read viewModel.observableContentList
                viewModelObservableContentList = (viewModel != null) ? viewModel.observableContentList : null;
                // Moves the change listener from any previously registered list to this one, so
                // later list changes reach onFieldChange.
                updateRegistration(0, viewModelObservableContentList);


                if (viewModel != null) {
                    // read viewModel.onRefreshLoadMoreCommand
                    viewModelOnRefreshLoadMoreCommand = viewModel.onRefreshLoadMoreCommand;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

            // A null click model passes a null command here.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, clickViewModelOnClickFinish, false);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // One call hands the refresh command, item binding, list and adapter to the refresh
            // layout. Item ids and the view holder factory are passed as null.
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setAdapter(this.xSmartRefreshLayout, viewModelOnRefreshLoadMoreCommand, viewModelItemBindingLayout, viewModelObservableContentList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableContentList
        flag 1 (0x2L): clickViewModel
        flag 2 (0x4L): adapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
