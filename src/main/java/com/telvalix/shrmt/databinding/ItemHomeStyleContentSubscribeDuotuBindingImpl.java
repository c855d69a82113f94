/*
 * Binds a HomeSubscribeItemViewModel to the multi-image subscription item: an avatar, three
 * pictures from imgUrlList, author, release date and title. It also holds a nested binding for an
 * included bottom-subscribe layout that receives the same model. setViewModel sets bit 0x1 and
 * requests a rebind. executeBindings reads and clears the bits under the lock, applies every
 * value, then runs the nested binding's pending work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also act on the nested binding, so the two stay in step.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemHomeStyleContentSubscribeDuotuBindingImpl extends ItemHomeStyleContentSubscribeDuotuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 11 slots. The item_bottom_subscribe_1 layout is included inside view slot
        // 1, and its binding is stored at slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"item_bottom_subscribe_1"},
            new int[] {9},
            new int[] {com.telvalix.shrmt.R.layout.item_bottom_subscribe_1});
        // view_line has an id but no expression, so it is found by id into slot 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Nested binding for the included bottom layout, owned and driven by this binding.
     */
    @NonNull
    private final com.telvalix.shrmt.databinding.ItemBottomSubscribe1Binding mboundView11;
    // dirty flag
    private long mDirtyFlags = -1;
    public ItemHomeStyleContentSubscribeDuotuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleContentSubscribeDuotuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched. Slots 2, 6, 7 and 8 become the
        // four images; slots 3 to 5 become the text views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.telvalix.common.widget.XTextView) bindings[3]
            , (com.telvalix.common.widget.XTextView) bindings[4]
            , (com.telvalix.common.widget.XTextView) bindings[5]
            , (android.view.View) bindings[10]
            );
        this.ivIcon1.setTag(null);
        this.ivIcon2.setTag(null);
        this.ivIcon3.setTag(null);
        this.ivIcon4.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.telvalix.shrmt.databinding.ItemBottomSubscribe1Binding) bindings[9];
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.mboundView11);
        this.tvValue1.setTag(null);
        this.tvValue2.setTag(null);
        this.tvValueContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; it and the model bit 0x1 together form the 0x3
                // mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full refresh reaches its views too.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false.
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only bit 0x1; the child receives the new model during the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps the included binding's observation tied to the same
        // lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so bits set during the pass
        // trigger a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReleaseDate = null;
        java.util.List<java.lang.String> viewModelImgUrlList = null;
        java.lang.String viewModelUserImageUrl = null;
        java.lang.String viewModelAuthorName = null;
        com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickContent = null;

        // Every value is read under the same 0x3 condition as the block that applies it. With a
        // null model, the list and all strings stay null and the adapters receive null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.releaseDate
                    viewModelReleaseDate = viewModel.releaseDate;
                    // read viewModel.imgUrlList
                    viewModelImgUrlList = viewModel.imgUrlList;
                    // read viewModel.userImageUrl
                    viewModelUserImageUrl = viewModel.userImageUrl;
                    // read viewModel.authorName
                    viewModelAuthorName = viewModel.authorName;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.onClickContent
                    viewModelOnClickContent = viewModel.onClickContent;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon1, viewModelUserImageUrl, R.drawable.icon_placeholder_yuan_tu, "CIRCULAR", 0);
            // The same list goes to three image views with indexes 0, 1 and 2. For example, a list
            // of two URLs gives index 2 to ivIcon4, and what is shown there depends on how the
            // adapter handles a missing position.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon2, viewModelImgUrlList, 0, R.drawable.icon_placeholder_xiao_tu, "fillet", 5);
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon3, viewModelImgUrlList, 1, R.drawable.icon_placeholder_xiao_tu, "fillet", 5);
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon4, viewModelImgUrlList, 2, R.drawable.icon_placeholder_xiao_tu, "fillet", 5);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickContent, false);
            // The child gets the same model, which marks it dirty; executeBindingsOn below applies
            // its views in this pass.
            this.mboundView11.setViewModel(viewModel);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue1, viewModelAuthorName);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue2, viewModelReleaseDate);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, viewModelTitle);
        }
        // The child's bindings run after the parent's on every pass, even when the parent's own
        // flags were zero.
        executeBindingsOn(mboundView11);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
