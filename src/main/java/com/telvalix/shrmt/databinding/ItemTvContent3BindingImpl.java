/*
 * Maps seven views of the inflated layout into fields and pushes TVItemViewModel values into them
 * on each rebind. Bits in mDirtyFlags record what changed: a new model from setViewModel, a change
 * in the model's observableIsLike boolean, or invalidateAll, and each of these requests a rebind.
 * executeBindings copies and clears those bits, reads the model's fields, registers the like
 * observable again, then updates only the views whose bits call for it. Every read and write of
 * the flags synchronizes on this binding.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemTvContent3BindingImpl extends ItemTvContent3Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only view_line is entered in this id table, at slot 6 of the bindings array; the other
        // slots are filled without an id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemTvContent3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array with the views of root; the private constructor then
        // casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTvContent3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single tracked observable, observableIsLike,
        // registered as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            , (android.view.View) bindings[6]
            , (com.telvalix.shrmt.android.ui.widget.XStateSwitchTextView) bindings[4]
            );
        // Tags on mapped views are cleared, and setRootTag links root to this binding so a later
        // bind on the same view can find it.
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        this.xStateSwitchTextView.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so every view is filled even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone makes both update blocks in
                // executeBindings run, since it falls in masks 0x6 and 0x7.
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
        // Only variable id 23 is accepted and routed to setViewModel; any other id leaves the
        // binding unchanged and returns false.
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.tv.viewmodel.TVItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.tv.viewmodel.TVItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new model so the text, image, click and like bindings are all
            // refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the observableIsLike registered in executeBindings; it is the
                // only local field, so every other id returns false.
                return onChangeViewModelObservableIsLike((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableIsLike(androidx.databinding.ObservableBoolean ViewModelObservableIsLike, int fieldId) {
        // Only fieldId 0 sets bit 0x1, which later refreshes just the like switch; other ids are
        // ignored and return false.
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
            // Bits are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContent = null;
        java.lang.String viewModelReleaseDate = null;
        com.telvalix.shrmt.android.ui.tv.viewmodel.TVItemViewModel viewModel = mViewModel;
        boolean viewModelObservableIsLikeGet = false;
        java.lang.String viewModelUserImageUrl = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickLike = null;
        java.lang.String viewModelLikeCount = null;
        java.lang.String viewModelUserNmae = null;
        androidx.databinding.ObservableBoolean viewModelObservableIsLike = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model every value keeps its default: null strings, a null command,
                // and false for the like state.
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                    // read viewModel.releaseDate
                    viewModelReleaseDate = viewModel.releaseDate;
                    // read viewModel.userImageUrl
                    viewModelUserImageUrl = viewModel.userImageUrl;
                    // read viewModel.onClickLike
                    viewModelOnClickLike = viewModel.onClickLike;
                    // read viewModel.userNmae
                    viewModelUserNmae = viewModel.userNmae;
                    // read viewModel.likeCount
                    viewModelLikeCount = viewModel.likeCount;
                    // read viewModel.observableIsLike
                    viewModelObservableIsLike = viewModel.observableIsLike;
                }


                // Ties local field 0 to the current model's observableIsLike so later toggles
                // reach onFieldChange; a new model's observable replaces the earlier registration.
                updateRegistration(0, viewModelObservableIsLike);


                if (viewModelObservableIsLike != null) {
                    // read viewModel.observableIsLike.get()
                    viewModelObservableIsLikeGet = viewModelObservableIsLike.get();
                }
        }
        // Mask 0x6 covers a new model or invalidateAll but not a like toggle. Example: when only
        // observableIsLike flips, dirtyFlags is 0x1, 0x1 & 0x6 is 0 and this block is skipped,
        // while 0x1 & 0x7 is nonzero so the like switch below still updates.
        if ((dirtyFlags & 0x6L) != 0) {

            // Loads the user image into ivIcon in the circular style, passing 0 for both numeric
            // arguments.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelUserImageUrl, 0, "CIRCULAR", 0);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.mboundView5, viewModelContent);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvTime, viewModelReleaseDate);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvTitle, viewModelUserNmae);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.xStateSwitchTextView, viewModelOnClickLike, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any dirty bit, so the like state and like count are applied again on a like
            // toggle as well as on a new model.
            com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.xStateSwitchTextView, viewModelObservableIsLikeGet, viewModelLikeCount, viewModelLikeCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableIsLike
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
