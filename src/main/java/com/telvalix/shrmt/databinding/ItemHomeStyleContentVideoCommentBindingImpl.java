/*
 * Binds the comment-style video item. A like toggle in slot 1 shows the model's observableIsLike
 * state and runs onClickLike when clicked. This binding also watches an observable:
 * executeBindings registers observableIsLike as local field 0, and each change to that
 * ObservableBoolean sets dirty bit 0x1 through onFieldChange. setViewModel sets 0x2 and
 * invalidateAll sets 0x4. executeBindings uses those bits to choose which adapters to call.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvalix.shrmt.R;

public class ItemHomeStyleContentVideoCommentBindingImpl extends ItemHomeStyleContentVideoCommentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 are found by resource id. Slots 0 and 1, the root LinearLayout and the like
        // toggle, are found by binding tag.
        sViewsWithIds.put(R.id.view_line, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
    }

    /**
     * Bit 0x1 marks a like-state change, 0x2 a new model and 0x4 a full invalidation. The
     * constructor replaces the initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.telvalix.shrmt.android.ui.widget.XStateSwitchTextView mboundView1;

    public ItemHomeStyleContentVideoCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemHomeStyleContentVideoCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed field, observableIsLike, at local
        // id 0.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (com.telvalix.common.widget.XTextView) bindings[4]
                , (android.view.View) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvalix.shrmt.android.ui.widget.XStateSwitchTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the toggle is bound even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 0x4 passes both the 0x7 and 0x6 masks, so the first pass sets the click
            // command and the like state.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.video.HomeVideoItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.video.HomeVideoItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // OR keeps any like-change or invalidation bits that are already pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableIsLike((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableIsLike(androidx.databinding.ObservableBoolean ViewModelObservableIsLike, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which makes the base class schedule a
        // rebind; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and then cleared under the lock, so a like change during the pass
            // flags another pass.
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.home.video.HomeVideoItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelObservableIsLike = null;
        boolean viewModelObservableIsLikeGet = false;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickLike = null;

        // Any of the three bits passes 0x7, so a like toggle alone (0x1) still re-reads both model
        // fields.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.observableIsLike
                    viewModelObservableIsLike = viewModel.observableIsLike;
                    // read viewModel.onClickLike
                    viewModelOnClickLike = viewModel.onClickLike;
                }
            // The field is registered again on each pass, so a replaced model's ObservableBoolean
            // is watched in place of the old one. With a null model, null is passed.
            updateRegistration(0, viewModelObservableIsLike);


            // The value stays false when the model or its observable is null.
            if (viewModelObservableIsLike != null) {
                // read viewModel.observableIsLike.get()
                viewModelObservableIsLikeGet = viewModelObservableIsLike.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnClickLike, true);
        }
        // Every bit passes this mask (for example 0x1 & 0x7 = 1), so the toggle's shown state
        // follows each ObservableBoolean change.
        if ((dirtyFlags & 0x7L) != 0) {

            com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.mboundView1, viewModelObservableIsLikeGet, null, null);
        }
    }
}
