/*
 * Binds a card that shows one image and one title to a HomeFeaturedItemViewModel, and puts a click
 * command on the whole card. The image URL is registered in slot 0 and the title in slot 1; their
 * changes set 0x1 and 0x2. A new view model sets 0x4, and invalidateAll sets 0x8. executeBindings
 * snapshots and clears these bits under the binding's lock, then re-reads and re-applies only the
 * values whose masks overlap them.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemHomeStyleContentFeatured4BindingImpl extends ItemHomeStyleContentFeatured4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all three are found through the layout's binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    /**
     * Pending-work bits guarded by synchronized(this); the constructor's call to invalidateAll
     * replaces the all-ones start with 0x8.
     */
    private long mDirtyFlags = -1L;
    public ItemHomeStyleContentFeatured4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleContentFeatured4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, matching onFieldChange; bindings[1] and bindings[2]
        // become ivIcon1 and tvValueContent.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            );
        this.ivIcon1.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvValueContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask tested by executeBindings (0xf, 0xd, 0xc, 0xe), so the next
                // pass rebinds all three views.
                mDirtyFlags = 0x8L;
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
        // 23 is the id of the viewModel variable
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x4 is also in every mask, so a new model, or null, causes both observables and the click
     * command to be re-read and moves both registration slots to the new model's fields.
     */
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImgUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImgUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelImgUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags in one locked step keeps changes that arrive mid-pass for a
        // later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel viewModel = mViewModel;
        java.lang.String viewModelImgUrlGet = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickHd = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelImgUrl = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8|0x4|0x1. Example: a title change sets only 0x2, and 0x2 & 0xd is 0, so
            // the image is not reloaded. 0x2 & 0xe is nonzero, so only the title is re-read.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imgUrl
                        viewModelImgUrl = viewModel.imgUrl;
                    }
                    // Re-points slot 0 to the current image observable, or to nothing when it is
                    // null, before reading it, so later changes arrive at onFieldChange case 0.
                    updateRegistration(0, viewModelImgUrl);


                    if (viewModelImgUrl != null) {
                        // read viewModel.imgUrl.get()
                        viewModelImgUrlGet = viewModelImgUrl.get();
                    }
            }
            // The click command is not observable, so it is fetched only on a new model or a full
            // invalidation.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.onClickHd
                        viewModelOnClickHd = viewModel.onClickHd;
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Along with the URL and a placeholder drawable, this image passes "fillet" and 5,
            // where the featured 3 card's URL setters pass null and 0; the URL is null when the
            // model or its field is null.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon1, viewModelImgUrlGet, R.drawable.icon_placeholder_xiao_tu_114, "fillet", 5);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null model leaves a null command on the card.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickHd, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, viewModelTitleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.imgUrl
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
