/*
 * Binds a HomeMineChannelItemViewModel to a ConstraintLayout row: the icon is loaded from the view
 * model's image URL with a placeholder drawable, the title goes into the text view, and the row
 * root gets the click command. setViewModel and invalidateAll set dirty bits and request a rebind.
 * executeBindings then reads the three view-model fields once and pushes them to the views. The
 * class registers no observable fields, so later changes inside the view model reach the views
 * only after another setViewModel or invalidateAll call.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemHomeStyleContentMineChannelBindingImpl extends ItemHomeStyleContentMineChannelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The two divider views carry no binding expressions, so they are located by id and given
        // slots 3 and 4 for the base-class constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_line_1, 3);
        sViewsWithIds.put(R.id.view_line_2, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemHomeStyleContentMineChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are filled from the tree: 0 the root, 1 the icon, 2 the title, and 3 and 4
        // the dividers from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleContentMineChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is ever registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        // Clearing the tags the binder used to locate these views leaves the tags free for other
        // code.
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvValue.setTag(null);
        setRootTag(root);
        // The first pass is forced through bit 0x2, so the views are populated even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and bit 0x1 a new view model; executeBindings tests
                // both through the mask 0x3.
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
        // Variable id 23 is the only one accepted, and it is also the id passed to
        // notifyPropertyChanged; any other id returns false without side effects.
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.channel.HomeMineChannelItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.channel.HomeMineChannelItemViewModel ViewModel) {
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
            // The flags are copied and zeroed under the lock, so a change arriving mid-pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelTitle = null;
        com.telvalix.shrmt.android.ui.home.channel.HomeMineChannelItemViewModel viewModel = mViewModel;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickMineChannel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model all three locals stay null, and the adapters below still
                // run with those nulls rather than being skipped.
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.onClickMineChannel
                    viewModelOnClickMineChannel = viewModel.onClickMineChannel;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelImageUrl, R.drawable.icon_placeholder_yuan_tu, (String) null, 0);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickMineChannel, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
