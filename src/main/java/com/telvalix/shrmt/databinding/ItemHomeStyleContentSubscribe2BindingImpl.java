/*
 * Binds a HomeSubscribeItemViewModel into a card layout. Plain fields supply the icon URL, the
 * title and two click commands, and the observableSubscribe ObservableBoolean drives the selected
 * state of the subscribe toggle. updateRegistration attaches a listener to that observable, so
 * flipping it reaches onFieldChange, which sets a dirty bit and causes a rebind. Three bits
 * separate an observable change, a new view model and a full invalidation. executeBindings uses
 * them to redo only the work each change needs.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemHomeStyleContentSubscribe2BindingImpl extends ItemHomeStyleContentSubscribe2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found through binding tags, so there is no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemHomeStyleContentSubscribe2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: the root CardView at 0, the icon at 1, the title at 2 and
        // the toggle at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleContentSubscribe2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which executeBindings uses as slot 0 for
        // observableSubscribe.
        super(bindingComponent, root, 1
            , (com.telvalix.common.widget.view.XOptionalImgView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            );
        this.ivClickSubscribe.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvValueTitle.setTag(null);
        setRootTag(root);
        // Queues the first full bind, which is also where the listener on observableSubscribe is
        // first registered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit. 0x4 passes both the 0x7 and 0x6 tests in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including a flip of observableSubscribe that has not been
            // applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the id of the viewModel variable
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel) variable);
        }
        else {
            // Any other id leaves the binding unchanged and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view-model bit is 0x2 here, because 0x1 is taken by the observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the listener that executeBindings registers on observableSubscribe.
                // Any other slot reports no change.
                return onChangeViewModelObservableSubscribe((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableSubscribe(androidx.databinding.ObservableBoolean ViewModelObservableSubscribe, int fieldId) {
        // 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to schedule a rebind. Any other fieldId returns
            // false and triggers nothing.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags out under the lock means a change that arrives mid-pass sets a
            // new bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        boolean viewModelObservableSubscribeGet = false;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickRecommendFollowDetailed = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickSubscription = null;
        com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        androidx.databinding.ObservableBoolean viewModelObservableSubscribe = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // For example, a flipped toggle alone gives dirtyFlags 0x1. That passes the 0x7 test
            // but fails this 0x6 test, so the URL, title and commands are not read again.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.imageUrl;
                        // read viewModel.onClickRecommendFollowDetailed
                        viewModelOnClickRecommendFollowDetailed = viewModel.onClickRecommendFollowDetailed;
                        // read viewModel.onClickSubscription
                        viewModelOnClickSubscription = viewModel.onClickSubscription;
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
            }
                // The observable is fetched on every pass so that the registration follows
                // whichever view model is current.
                if (viewModel != null) {
                    // read viewModel.observableSubscribe
                    viewModelObservableSubscribe = viewModel.observableSubscribe;
                }
                // Moves the slot 0 listener to the current observable. If the model or the field
                // is null, the listener is removed, so an old model's flag no longer reaches this
                // binding.
                updateRegistration(0, viewModelObservableSubscribe);


                // When there is no observable, the value stays false and the toggle adapter
                // receives false.
                if (viewModelObservableSubscribe != null) {
                    // read viewModel.observableSubscribe.get()
                    viewModelObservableSubscribeGet = viewModelObservableSubscribe.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits, including a 0x1 observable change on its own.
            com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.ivClickSubscribe, viewModelObservableSubscribeGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClickSubscribe, viewModelOnClickSubscription, true);
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelImageUrl, R.drawable.icon_placeholder_yuan_tu, "CIRCULAR", 0);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickRecommendFollowDetailed, false);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueTitle, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableSubscribe
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
