/*
 * Binds one menu item, a LinearLayout root holding an ImageView, to an AvItemViewModel. A tap on
 * the root runs the model's onClickVideoList command, and the image shows the model's imgUrl with
 * a placeholder. Setting the model or calling invalidateAll only records a dirty bit and asks for
 * a rebind. executeBindings later reads and clears those bits and writes both values to the views
 * in one pass.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telvalix.shrmt.R;

// Waring: This class must extend from ViewDataBinding or one of its subclasses
public class ItemAvStyleContentMenuBindingImpl extends ItemAvStyleContentMenuBinding {

    /**
     * With no included layouts and no views looked up by id, mapBindings finds only the two views
     * that have binding expressions.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemAvStyleContentMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 2 slots: index 0 is the root LinearLayout and index 1 the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemAvStyleContentMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to locate this view during mapping, so the view's tag is
        // free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes both views even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already falls inside the 0x3 mask
                // that rebinds every expression.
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
        // 23 is the only variable id accepted; any other id leaves the binding untouched and
        // returns false so the caller can tell it was not applied.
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
            // ORed under the lock so that an invalidation bit already pending is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a change made while the views are
            // being written sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImgUrl = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickVideoList = null;
        com.telvalix.shrmt.android.ui.av.viewmodel.AvItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model both locals stay null and are still passed to the
                // adapters below.
                if (viewModel != null) {
                    // read viewModel.imgUrl
                    viewModelImgUrl = viewModel.imgUrl;
                    // read viewModel.onClickVideoList
                    viewModelOnClickVideoList = viewModel.onClickVideoList;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickVideoList, false);
            // Both adapters run whenever either bit is set; the image adapter also gets a fixed
            // placeholder drawable and two fixed style arguments that are the same for every item.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.mboundView1, viewModelImgUrl, R.drawable.icon_placeholder_xiao_tu, "fillet", 5);
        }
    }
}
