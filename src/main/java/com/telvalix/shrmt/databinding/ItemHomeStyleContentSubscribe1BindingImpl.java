/*
 * Pushes a HomeSubscribeItemViewModel into the first subscribe item layout. imageUrl becomes a
 * circular placeholder image on the icon, onClickFollowDetailed becomes the click command of the
 * root row, and title goes to the text view. Two dirty bits track a new view model and a full
 * invalidation. executeBindings swaps the flags out under the lock and, if either bit is set,
 * reads all three fields together. Nothing inside the view model is observed, so field updates
 * only show after setViewModel or invalidateAll.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel;

public class ItemHomeStyleContentSubscribe1BindingImpl extends ItemHomeStyleContentSubscribe1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view here is found through binding tags, so no id table is built.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemHomeStyleContentSubscribe1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: the root LinearLayout at 0, the icon at 1 and the title
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleContentSubscribe1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tags leaves the views without the markers that mapBindings read.
        this.tvValue.setTag(null);
        setRootTag(root);
        // Schedules the initial full bind for the freshly mapped views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit survives. Because executeBindings tests 0x3, this
                // alone causes a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it comes from a new model or a full
            // invalidation.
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
            setViewModel((HomeSubscribeItemViewModel) variable);
        }
        else {
            // Any id other than 23 is rejected, and false tells the caller that nothing was
            // stored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HomeSubscribeItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps an invalidate-all bit that has not yet been handled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered for this layout, so this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags atomically ensures that a bit set during the pass
            // schedules another pass and is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        HomeSubscribeItemViewModel viewModel = mViewModel;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickFollowDetailed = null;
        java.lang.String viewModelTitle = null;

        // For example, 0x1 after a new model and 0x2 after invalidateAll both pass. With a null
        // model the adapters get a null URL, command and title.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                    // read viewModel.onClickFollowDetailed
                    viewModelOnClickFollowDetailed = viewModel.onClickFollowDetailed;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelImageUrl, R.drawable.icon_placeholder_yuan_tu, "CIRCULAR", 0);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickFollowDetailed, false);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
