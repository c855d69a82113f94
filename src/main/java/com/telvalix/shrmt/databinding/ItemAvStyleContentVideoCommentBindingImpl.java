/*
 * Binds a comment row. An XStateSwitchTextView runs the model's onClickCommentLike when tapped and
 * shows a selected state that follows the model's observableLike. observableLike is registered as
 * local field 0, so toggling it calls onFieldChange, which sets a dirty bit and triggers a rebind
 * that refreshes the like state alone. The flags are 0x1 for a like change, 0x2 for a new model
 * and 0x4 for a full invalidation.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telvalix.shrmt.R;

// Waring: This class must extend from ViewDataBinding or one of its subclasses
public class ItemAvStyleContentVideoCommentBindingImpl extends ItemAvStyleContentVideoCommentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = null;
    }
    /**
     * Maps the four views that have ids but no expressions to slots 2 to 5, so mapBindings can
     * hand them to the base class fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.telvalix.shrmt.android.ui.widget.XStateSwitchTextView mboundView1;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemAvStyleContentVideoCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the like switch, and 2 to 5 the views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAvStyleContentVideoCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 reserves the single listener slot that observableLike uses.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x6 and 0x7 masks, so every expression is rebound.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.av.viewmodel.AvItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.av.viewmodel.AvItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new model sets 0x2, which is in both masks, so the click command and the like
            // state are both refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ObservableBoolean registered in executeBindings, and it is
                // the only local field.
                return onChangeViewModelObservableLike((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableLike(androidx.databinding.ObservableBoolean ViewModelObservableLike, int fieldId) {
        // Only property id 0 marks the like state dirty; any other id returns false and requests
        // nothing.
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
            mDirtyFlags = 0;
        }
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickCommentLike = null;
        androidx.databinding.ObservableBoolean viewModelObservableLike = null;
        com.telvalix.shrmt.android.ui.av.viewmodel.AvItemViewModel viewModel = mViewModel;
        boolean viewModelObservableLikeGet = false;

        // Example: toggling like on the current model sets only 0x1; 0x1 & 0x6 is 0, so the click
        // command is left alone, while 0x1 & 0x7 is nonzero, so the like state is read again and
        // reapplied.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onClickCommentLike
                        viewModelOnClickCommentLike = viewModel.onClickCommentLike;
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableLike
                        viewModelObservableLike = viewModel.observableLike;
                    }
                    // Moves the slot 0 listener to the current model's observable, so a newly set
                    // model's like flag is watched; with a null model the slot is given null.
                    updateRegistration(0, viewModelObservableLike);


                    // A null model or observable leaves the value false, so the switch is shown
                    // unselected.
                    if (viewModelObservableLike != null) {
                        // read viewModel.observableLike.get()
                        viewModelObservableLikeGet = viewModelObservableLike.get();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnClickCommentLike, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Only the boolean varies between passes; the two null strings are fixed arguments.
            com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.mboundView1, viewModelObservableLikeGet, (java.lang.String) null, (java.lang.String) null);
        }
    }
}
