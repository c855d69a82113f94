/*
 * Implements the rank item binding: it maps six views of the rank row, then on each rebind copies
 * position, avatar URL, like count and author from a LiveItemViewModel into them. setViewModel and
 * invalidateAll record dirty bits and request a rebind, and executeBindings consumes those bits.
 * Unlike the live card binding, it has no reverse text listeners and no click command.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel;

public class ItemLiveRankItemBindingImpl extends ItemLiveRankItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only ll_container is found by id, mapped to slot 5; the other five views are found by
        // their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_container, 5);
    }
    // views
    @NonNull
    private final RelativeLayout rlItemRoot;
    @NonNull
    private final TextView tvPosition;
    @NonNull
    private final android.widget.ImageView ivAvatar;
    @NonNull
    private final TextView tvLikeNumber;

    public ItemLiveRankItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemLiveRankItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, the id-mapped container, and slot 3 go to the base class as llContainer and
        // tvValue1; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.telvalix.common.widget.XTextView) bindings[3]
            );
        this.rlItemRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlItemRoot.setTag(null);
        this.tvPosition = (android.widget.TextView) bindings[1];
        this.tvPosition.setTag(null);
        this.ivAvatar = (android.widget.ImageView) bindings[2];
        this.ivAvatar.setTag(null);
        this.tvLikeNumber = (android.widget.TextView) bindings[4];
        this.tvLikeNumber.setTag(null);
        this.tvValue1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which here acts like 0x1, since executeBindings tests both
                // with mask 0x3.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the view model variable id
        if (23 == variableId) {
            setViewModel((LiveItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LiveItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records a new view model; a null argument is accepted and clears every bound
            // text on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets changes made during binding schedule another pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAuthor = null;
        java.lang.String viewModelLikeNumber = null;
        java.lang.String viewModelOriginUrl = null;
        java.lang.String viewModelPosition = null;
        LiveItemViewModel viewModel = mViewModel;

        // With a null view model the four strings stay null, so the texts are emptied and the
        // avatar adapter receives a null URL.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.author
                    viewModelAuthor = viewModel.author;
                    // read viewModel.likeNumber
                    viewModelLikeNumber = viewModel.likeNumber;
                    // read viewModel.originUrl
                    viewModelOriginUrl = viewModel.originUrl;
                    // read viewModel.position
                    viewModelPosition = viewModel.position;
                }
        }
        // Every update is gated on the same mask, so any dirty bit refreshes all four bound views
        // together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPosition, viewModelPosition);
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivAvatar, viewModelOriginUrl, com.telvalix.shrmt.R.drawable.icon_mine_user, "CIRCULAR", 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeNumber, viewModelLikeNumber);
            // The author name goes into tvValue1, the XTextView exposed by the base class.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue1, viewModelAuthor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
