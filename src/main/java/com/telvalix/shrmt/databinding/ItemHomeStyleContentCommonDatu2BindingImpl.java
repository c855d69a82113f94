/*
 * Binds a HomeCommonItemViewModel's image URL and content click command to the icon and root
 * layout of the second common item. Nothing is observed: only setViewModel and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits
 * under the lock and calls two adapters. The time and read-number views are only exposed, never
 * bound.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemHomeStyleContentCommonDatu2BindingImpl extends ItemHomeStyleContentCommonDatu2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The tv_value_time and tv_value_read_num views have ids but no bound values. mapBindings
        // places them in slots 2 and 3, which the constructor casts below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_value_time, 2);
        sViewsWithIds.put(R.id.tv_value_read_num, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemHomeStyleContentCommonDatu2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the LinearLayout root, 1 the icon, 2 the time text view, and 3 the
        // QMUIRadiusImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleContentCommonDatu2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: the model's fields are read directly and never observed, so edits to
        // them appear only after setViewModel or invalidateAll.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only views found by binding tag are cleared here. The two views found by id keep their
        // tags.
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the first pass sees 0x2 rather than all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x2 is the full-refresh bit and 0x1 is the model bit, because this layout
                // has no observed field ahead of them.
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
        // variable id of viewModel
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: setting a model on clean flags gives 0x1, which passes the 0x3 mask in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickContent = null;
        java.lang.String viewModelImgUrl = null;
        com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel viewModel = mViewModel;

        // Mask 0x3 covers both bits, so either a new model or a full refresh reads the model
        // again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, both values stay null and are still passed to the adapters.
                if (viewModel != null) {
                    // read viewModel.onClickContent
                    viewModelOnClickContent = viewModel.onClickContent;
                    // read viewModel.imgUrl
                    viewModelImgUrl = viewModel.imgUrl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The URL is passed with a placeholder drawable, the string "fillet" and 5, which the
            // image adapter receives unchanged.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelImgUrl, R.drawable.icon_placeholder_da_tu_140, "fillet", 5);
            // The command is attached to the root LinearLayout, so the click covers the whole
            // item.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickContent, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
