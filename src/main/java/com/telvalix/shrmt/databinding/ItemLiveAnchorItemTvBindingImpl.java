/*
 * Fills the tv anchor item from a LiveItemViewModel and, unlike the net item, writes title edits
 * back into the model. On each rebind, executeBindings copies the click command, image URL, origin
 * and title onto the card, icon, second image and title text. On a full rebind only, it also
 * attaches a text watcher whose listener copies the TextView's text into viewModel.title. Dirty
 * bits set by setViewModel and invalidateAll pick which of these steps run.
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

public class ItemLiveAnchorItemTvBindingImpl extends ItemLiveAnchorItemTvBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id lookups: all four views are found through binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tvValue1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the title text changes. It copies the current text into viewModel.title and
        // does nothing while no model is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.title
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvValue1);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // This writes the plain field only; nothing here calls notifyPropertyChanged or
                // requests a rebind.
                viewModel.title = callbackArg_0;
            }
        }
    };

    public ItemLiveAnchorItemTvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 tagged views: 0 is the card, 1 the icon, 2 the second image and 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLiveAnchorItemTvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The tags are cleared after mapping, and setRootTag stores this binding on root for later
        // bind calls.
        this.cvRoot.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvValue1.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass also installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than OR-ing into them, so only the full-rebind
                // bit is left set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag word means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 is the only variable accepted; any other id returns false.
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LiveItemViewModel ViewModel) {
        // Null is allowed: the next pass writes null and 0 to the views, and onChange then skips
        // the write-back.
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
            // Reading and zeroing the flags under the lock keeps any bit set during binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        int viewModelOrigin = 0;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickLiveDetailed = null;
        java.lang.String viewModelImgUrl = null;

        // Example: after setViewModel the flags are 0x1. Since 0x1 & 0x3 is nonzero, the values
        // are read and applied. Since 0x1 & 0x2 is zero, the watcher step below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.origin
                    viewModelOrigin = viewModel.origin;
                    // read viewModel.onClickLiveDetailed
                    viewModelOnClickLiveDetailed = viewModel.onClickLiveDetailed;
                    // read viewModel.imgUrl
                    viewModelImgUrl = viewModel.imgUrl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cvRoot, viewModelOnClickLiveDetailed, false);
            // The icon uses the icon_placeholder_xiao_tu_114 drawable and the "fillet" style
            // argument.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelImgUrl, R.drawable.icon_placeholder_xiao_tu_114, "fillet", 0);
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.mboundView2, viewModelOrigin);
            // The title goes through the standard setText adapter, not the selectedStatus adapter
            // that the net item uses.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue1, viewModelTitle);
        }
        // Only the full-rebind bit from invalidateAll reaches here, so the watcher is attached at
        // construction and on each explicit invalidateAll, not on setViewModel.
        if ((dirtyFlags & 0x2L) != 0) {

            // The three null callbacks mean only the inverse listener reacts to text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvValue1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvValue1androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
