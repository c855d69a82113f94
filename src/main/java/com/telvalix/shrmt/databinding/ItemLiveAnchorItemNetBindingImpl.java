/*
 * Fills the net anchor item from a LiveItemViewModel. It takes the card, icon, a second image and
 * the title text out of the layout, then copies the model's click command, image URL, origin and
 * title onto them. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those flags under the object lock and pushes the values
 * to the views. No observable field is registered, so edits to the model's fields appear only
 * after setViewModel or invalidateAll runs again.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel;

public class ItemLiveAnchorItemNetBindingImpl extends ItemLiveAnchorItemNetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null: there are no included layouts, and mapBindings finds all four
        // views by their binding tags rather than by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ItemLiveAnchorItemNetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 4 views by tag index: 0 is the card, 1 the icon, 2 the
        // second image and 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLiveAnchorItemNetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the binding tags leaves the views untagged. setRootTag then records this
        // binding on root so a later bind call can reuse it.
        this.cvRoot.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvValue1.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 means the view model changed.
                // executeBindings tests 0x3, so either bit refreshes all four views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still waiting to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 maps to the view model. Any other id returns false, which tells the
        // caller the variable is not part of this layout.
        if (23 == variableId) {
            // A variable of another type makes this cast throw ClassCastException.
            setViewModel((com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LiveItemViewModel ViewModel) {
        // Null is accepted; executeBindings then pushes null and 0 to every view.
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
            // The flags are snapshotted and cleared under the lock, so a flag set while binding
            // runs queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imgUrl = null;
        int viewModelOrigin = 0;
        java.lang.String viewModelTitle = null;
        com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel viewModel = mViewModel;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickLiveDetailed = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // If the model is null, the defaults null, 0 and null stay in place and are still
                // written in the block below, which blanks the views.
                if (viewModel != null) {
                    // read viewModel.imgUrl
                    imgUrl = viewModel.imgUrl;
                    // read viewModel.origin
                    viewModelOrigin = viewModel.origin;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.onClickLiveDetailed
                    viewModelOnClickLiveDetailed = viewModel.onClickLiveDetailed;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null command is passed through to the adapter as it is; the false is handed on
            // unchanged.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cvRoot, viewModelOnClickLiveDetailed, false);
            // The icon loads imgUrl with the icon_placeholder_zhong_tu drawable, a null style
            // string and 0 as the last argument.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, imgUrl, R.drawable.icon_placeholder_zhong_tu, (java.lang.String) null, 0);
            // The int origin goes to the two-argument overload of the same image adapter.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.mboundView2, viewModelOrigin);
            // The title goes through the selectedStatus adapter, not a plain setText.
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue1, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
