/*
 * Binds one LiveItemViewModel onto a card of six views: a click command on cvRoot, three images
 * loaded through the image ViewAdapter, and two text views for author and title. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, reads the view model's fields once and pushes them to the views. The author
 * and title views are also bound in reverse, so text changes in them are written back to the view
 * model's fields.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel;

public class ItemLiveItemTvBindingImpl extends ItemLiveItemTvBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // Two-way binding: writes the author text back into the view model
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tvAuthorTextString = TextViewBindingAdapter.getTextString(mboundView5);
            LiveItemViewModel viewModel = ItemLiveItemTvBindingImpl.this.mViewModel;
            // With no view model set, the edited text is simply not stored.
            if (viewModel != null) {
                viewModel.author = tvAuthorTextString;
            }
        }
    };
    // Two-way binding: writes the title text back into the view model
    private InverseBindingListener tvValue1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tvValue1TextString = TextViewBindingAdapter.getTextString(tvValue1);
            LiveItemViewModel viewModel = ItemLiveItemTvBindingImpl.this.mViewModel;
            if (viewModel != null) {
                viewModel.title = tvValue1TextString;
            }
        }
    };
    // views
    private final ImageView mboundView2;
    private final ImageView mboundView4;
    private final TextView mboundView5;

    public ItemLiveItemTvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of view slots; mapBindings returns them in an array indexed 0 to 5,
        // which the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemLiveItemTvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0, 1 and 3 become the base class's cvRoot, ivIcon and tvValue1; the 0 is the count
        // of observed local fields, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.cvRoot.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvValue1.setTag(null);
        setRootTag(root);
        // The first full rebind applies the view model and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value; 0x2 is the only bit
                // that attaches the text watchers.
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
            setViewModel((com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel) variable);
        }
        else {
            // A false result tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel ViewModel) {
        // Bit 0x1 marks a new view model but leaves alone the text watchers attached by the first
        // full bind.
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
            // Copying and clearing under the lock means a setViewModel arriving during the update
            // sets a fresh bit and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAuthor = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickLiveDetailed = null;
        java.lang.String viewModelImgUrl = null;
        int viewModelOrigin = 0;
        java.lang.String viewModelOriginUrl = null;
        com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;

        // Mask 0x3 covers a new view model (0x1) and a full invalidate (0x2). With a null view
        // model every local keeps its default, so both texts become null, the click command is
        // null and origin is 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.author
                    viewModelAuthor = viewModel.author;
                    // read viewModel.onClickLiveDetailed
                    viewModelOnClickLiveDetailed = viewModel.onClickLiveDetailed;
                    // read viewModel.imgUrl
                    viewModelImgUrl = viewModel.imgUrl;
                    // read viewModel.origin
                    viewModelOrigin = viewModel.origin;
                    // read viewModel.originUrl
                    viewModelOriginUrl = viewModel.originUrl;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
        }
        // For example invalidateAll leaves flags 0x2, and 0x2 & 0x3 = 2, so all six views are
        // refreshed.
        if ((dirtyFlags & 0x3L) != 0) {

            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cvRoot, viewModelOnClickLiveDetailed, false);
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelImgUrl, R.drawable.icon_placeholder_xiao_tu_114, "fillet", 0);
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.mboundView2, viewModelOrigin);
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.mboundView4, viewModelOriginUrl, R.drawable.icon_placeholder_yuan_tu, "CIRCULAR", 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue1, viewModelTitle);
        }
        // Only a full invalidate reaches here; flags of 0x1 alone skip it, so a new view model
        // reuses the existing watchers.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvValue1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvValue1androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
