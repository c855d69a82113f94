/*
 * Fills the video_2 item layout from a HomeVideoItemViewModel. The constructor maps six view slots
 * and keeps the root card, the inner constraint layout and an included item_bottom_video_2
 * binding, then calls invalidateAll so that the first pass binds everything. setViewModel and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, copies five model fields into view adapters and the
 * included binding, and then flushes the included binding. The title text view is located by id
 * but gets no model value.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvalix.shrmt.R;

public class ItemHomeStyleContentVideo2BindingImpl extends ItemHomeStyleContentVideo2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are six slots. The view in slot 1 includes item_bottom_video_2, and that layout's
        // binding object is stored in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"item_bottom_video_2"}, new int[]{4}, new int[]{R.layout.item_bottom_video_2});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 5 is found by its resource id rather than by a binding tag, which is why its tag is
        // not cleared in the constructor.
        sViewsWithIds.put(R.id.tv_value_title, 5);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2. Bit 0x1
     * marks a new view model and bit 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final ItemBottomVideo2Binding mboundView11;

    public ItemHomeStyleContentVideo2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemHomeStyleContentVideo2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. Slots 2, 3 and 5 go to
        // the video widget, the content text and the title text.
        super(bindingComponent, root, 0
                , (com.telvalix.shrmt.android.ui.widget.video.CommonVideo) bindings[2]
                , (com.telvalix.common.widget.XTextView) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tags that mapBindings used to find these views.
        this.commonVideo.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ItemBottomVideo2Binding) bindings[4];
        // Makes this binding the container of the included binding, which executeBindings flushes
        // at the end of each pass.
        setContainedBinding(this.mboundView11);
        this.tvValueContent.setTag(null);
        setRootTag(root);
        // Requests the first pass, so the views are bound even without a model; a null model binds
        // nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces earlier bits, which is harmless because 0x2 alone passes
            // the 0x3 test.
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so its views are also refreshed on the next
        // pass.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // flushes it.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 23 is accepted. Any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.video.HomeVideoItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.video.HomeVideoItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // OR keeps a 0x2 invalidation that is already pending.
            mDirtyFlags |= 0x1L;
        }
        // Property 23 is announced at once, but the views update only when executeBindings runs.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered here.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle owner.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and then cleared under the lock, so a model set during the pass
            // flags another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.telvalix.shrmt.android.net.entity.VideoEntity viewModelVideoEntity = null;
        com.telvalix.shrmt.android.ui.home.video.HomeVideoItemViewModel viewModel = mViewModel;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickShare = null;
        java.lang.String viewModelReleaseDate = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickVideoDetails = null;

        // After setViewModel the flags are 0x1, and 0x1 & 0x3 = 1, so all five fields are re-read.
        // A null model leaves them all null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onClickShare
                    viewModelOnClickShare = viewModel.onClickShare;
                    // read viewModel.onClickVideoDetails
                    viewModelOnClickVideoDetails = viewModel.onClickVideoDetails;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.releaseDate
                    viewModelReleaseDate = viewModel.releaseDate;
                    // read viewModel.videoEntity
                    viewModelVideoEntity = viewModel.videoEntity;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Card clicks run onClickVideoDetails. The share command and the release date go to
            // the included binding, and the title is applied to tvValueContent through
            // selectedStatus.
            com.telvalix.shrmt.android.ui.binding.video.ViewAdapter.video1(this.commonVideo, viewModelVideoEntity, true);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickVideoDetails, false);
            this.mboundView11.setOnClickShare(viewModelOnClickShare);
            this.mboundView11.setReleaseDate(viewModelReleaseDate);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, viewModelTitle);
        }
        // Runs on every pass, outside the mask, so the included binding applies what was just set
        // on it.
        executeBindingsOn(mboundView11);
    }
}
