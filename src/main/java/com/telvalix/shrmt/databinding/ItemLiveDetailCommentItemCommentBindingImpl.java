/*
 * Renders one comment row from a LiveMessageItemViewModel: it loads the avatar into the logo,
 * shows the nickname in the name view and shows the content in an untyped TextView. setViewModel
 * and invalidateAll set dirty bits and request a rebind, and executeBindings later consumes those
 * bits under the lock and applies the three values. Nothing is observed, so field edits on the
 * model show only after the next setViewModel or invalidateAll.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveMessageItemViewModel;

public class ItemLiveDetailCommentItemCommentBindingImpl extends ItemLiveDetailCommentItemCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The triangle has no binding tag, so it is located by R.id.iv_triangle and stored at
        // array index 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_triangle, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemLiveDetailCommentItemCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 5 slots: 0 is the root ConstraintLayout, 1 the logo, 2 the name, 3 the
        // content text and 4 the triangle found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemLiveDetailCommentItemCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            );
        // Only the four tagged views have their tags cleared; the triangle at index 4 is left
        // untouched.
        this.ivLogo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvName.setTag(null);
        // setRootTag records this binding on root so a later bind call can return it.
        setRootTag(root);
        // Marks a full rebind so the first pass fills all three bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full rebind and bit 0x1 a model change. Both fall inside the
                // 0x3 mask that executeBindings tests.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 is the only variable this binding takes; other ids return false.
        if (23 == variableId) {
            // An object of another type makes this cast throw ClassCastException.
            setViewModel((com.telvalix.shrmt.android.ui.live.viewmodel.LiveMessageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LiveMessageItemViewModel ViewModel) {
        // A null model is allowed, and it clears the avatar, content and name on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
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
            // Snapshot and reset under the lock, so bits set during this pass trigger another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContent = null;
        java.lang.String viewModelAvatar = null;
        com.telvalix.shrmt.android.ui.live.viewmodel.LiveMessageItemViewModel viewModel = mViewModel;
        java.lang.String viewModelNickname = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no model, the locals stay null and the block below still writes those nulls
                // to the views.
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.avatar;
                    // read viewModel.nickname
                    viewModelNickname = viewModel.nickname;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar is loaded with 0 as the placeholder argument, the "CIRCULAR" style
            // argument and a trailing 0.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivLogo, viewModelAvatar, 0, "CIRCULAR", 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelContent);
            // The nickname is set on the XTextView through the same setText adapter used for the
            // content.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
