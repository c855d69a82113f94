/*
 * Binds a subscribe-style list item's view model onto its views: a click command on the image in
 * slot 1, and a nested RecyclerView fed from the model's adapter and observable content list.
 * Setting the model, or a change in that list, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits and pushes only the affected values to the
 * views. The list is watched through listener slot 0, which is re-registered on every pass that
 * reads the adapter, so replacing the model moves the listener to the new list. All access to
 * mDirtyFlags is guarded by synchronizing on this binding.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.R;

import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ItemHomeStyleRecyclerviewSubscribe3BindingImpl extends ItemHomeStyleRecyclerviewSubscribe3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout's id-bearing views to array slots 3 to 5; slots 0 to 2 are cast below as
        // the root, the clickable image and the RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 3);
        sViewsWithIds.put(R.id.llyt_click_more, 4);
        sViewsWithIds.put(R.id.iv_icon_1, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemHomeStyleRecyclerviewSubscribe3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the highest index, 5, that the private constructor reads from the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleRecyclerviewSubscribe3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, giving the single listener slot that
        // observableContentList uses.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the layout manager and adapter are set even before a
        // view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting instead of ORing drops any pending 0x1 or 0x2 bits, but 0x4 alone
                // still passes the 0x7 tests in executeBindings, so the model and list are read
                // again anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x4 left by invalidateAll, counts as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false, telling the caller this
        // binding does not hold that variable.
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeRecyclerViewItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeRecyclerViewItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies id 23, the same id setVariable maps to this model, before scheduling the
        // rebind.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; the unchecked cast relies on
                // executeBindings having registered observableContentList there.
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<MultiItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // Only fieldId 0 marks the list dirty and returns true; any other id returns false and no
        // rebind follows.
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
        // Copying and zeroing the flags in one locked step means a change that arrives mid-bind
        // sets fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeRecyclerViewItemViewModel viewModel = mViewModel;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickRecommendFollowMoreAndroidViewViewOnClickListenerCom = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelAdapterItemBindingLayout = null;
        androidx.databinding.ObservableList<MultiItemViewModel> viewModelObservableContentList = null;
        com.telvalix.shrmt.android.ui.home.adapter.HomeSubscribeAdapter viewModelAdapter = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // A null model leaves the adapter and list null, and those nulls are what the
                // RecyclerView receives.
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.observableContentList
                    viewModelObservableContentList = viewModel.observableContentList;
                }
                // Registering a null list clears slot 0, so a removed model's list stops reporting
                // changes.
                updateRegistration(0, viewModelObservableContentList);

                if (viewModelAdapter != null) {
                    // read viewModel.adapter.itemBindingLayout
                    viewModelAdapterItemBindingLayout = viewModelAdapter.itemBindingLayout;
                }
        }
        // Example: setViewModel after construction makes the flags 0x4 | 0x2 = 0x6, which passes
        // this test, the 0x4 test and the 0x7 test; a later list change alone gives 0x1, which
        // skips the click and layout manager steps and only reruns setAdapter.
        if ((dirtyFlags & 0x6L) != 0) {
            // read viewModel.onClickRecommendFollowMore
            viewModelOnClickRecommendFollowMoreAndroidViewViewOnClickListenerCom = (viewModel != null) ? viewModel.onClickRecommendFollowMore : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnClickRecommendFollowMoreAndroidViewViewOnClickListenerCom, false);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only when invalidateAll set 0x4, so the linear layout manager is not rebuilt on
            // every model or list change.
            com.telvalix.shrmt.android.ui.binding.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Item ids, view holder factory and diff config are passed as null, leaving those
            // options unset on the adapter.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelAdapterItemBindingLayout, viewModelObservableContentList, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // dirty flag: 0x1 observableContentList, 0x2 viewModel, 0x4 initial layout manager setup
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
