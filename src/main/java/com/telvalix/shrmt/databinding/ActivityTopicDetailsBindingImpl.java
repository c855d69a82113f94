/*
 * Binds a topic-details screen's views to a TopicDetailsViewModel and a separate back-click
 * command. The constructor maps 17 view slots from the layout, clears the tags on the bound views
 * and marks everything dirty. Each setter ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears those bits under the lock, then pushes only the changed
 * commands onto the back icon, the camera icon and the refresh layout. mDirtyFlags is the state
 * shared between setter calls and the binding pass.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.community.viewmodel.TopicDetailsViewModel;

public class ActivityTopicDetailsBindingImpl extends ActivityTopicDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 16 are views referenced only by id. Slots 0 to 3 (root, back icon, camera
        // icon, refresh layout) are not in this table; their tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.CollapsingToolbarLayout, 5);
        sViewsWithIds.put(R.id.cl_fold, 6);
        sViewsWithIds.put(R.id.iv_head, 7);
        sViewsWithIds.put(R.id.iv_avatar, 8);
        sViewsWithIds.put(R.id.view_title_1, 9);
        sViewsWithIds.put(R.id.tv_label, 10);
        sViewsWithIds.put(R.id.tv_topic, 11);
        sViewsWithIds.put(R.id.tv_discuss, 12);
        sViewsWithIds.put(R.id.tv_guide, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.view_status_bar, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityTopicDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, covering slots 0 through 16, the highest index put
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityTopicDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange always returns false.
        // The casts follow the superclass parameter order, not slot order; for example, slot 5
        // (collapsing toolbar) is passed before slot 4 (app bar).
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[3]
            );
        this.ivBack.setTag(null);
        this.ivCamera.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.xRefresh.setTag(null);
        // Attaches this binding to the root view so later lookups on that view return the same
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "everything" bit. It lies inside both masks used in executeBindings
                // (0x5 and 0x6), so the next pass rebinds all three views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed, including a single bit left by setVm or
            // setOnClickBack.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 and 18 are the same variable ids passed to notifyPropertyChanged. Any other id
        // returns false so the caller knows this layout lacks that variable. A value of the wrong
        // type throws ClassCastException at the cast.
        if (22 == variableId) {
            setVm((TopicDetailsViewModel) variable);
        }
        else if (18 == variableId) {
            setOnClickBack((com.telvalix.mvvm.binding.command.BindingCommand) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable TopicDetailsViewModel Vm) {
        // Only the flag update is done under the lock; the field itself is written outside it.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setOnClickBack(@Nullable com.telvalix.mvvm.binding.command.BindingCommand OnClickBack) {
        this.mOnClickBack = OnClickBack;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so changes inside the view model never trigger a
        // rebind here; only calling setVm again does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear inside the lock, so a setter that runs during this pass sets a fresh
        // bit for the next pass and the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopicDetailsViewModel Vm = mVm;
        com.telvalix.mvvm.binding.command.BindingCommand onClickBack = mOnClickBack;
        // localize variables for thread safety
        // vm.onClickCamera
        com.telvalix.mvvm.binding.command.BindingCommand vmOnClickCamera = null;
        // vm.onRefreshLoadMoreCommand
        com.telvalix.mvvm.binding.command.BindingCommand vmOnRefreshLoadMoreCommand = null;

        // 0x5 is the vm bit plus the all bit. With a null vm, both commands stay null and are
        // still handed to the adapters below.
        if ((dirtyFlags & 0x5L) != 0) {
            if (Vm != null) {
                vmOnClickCamera = Vm.onClickCamera;
                vmOnRefreshLoadMoreCommand = Vm.onRefreshLoadMoreCommand;
            }
        }
        // 0x6 is the onClickBack bit plus the all bit. For example, if only setOnClickBack ran,
        // flags are 0x2: this block runs, while the camera and refresh block (0x5) is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewAdapter.onClickCommand(this.ivBack, onClickBack, false);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewAdapter.replyCurrentView(this.ivCamera, vmOnClickCamera);
            com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setRefreshLoadMore(this.xRefresh, vmOnRefreshLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): onClickBack
        flag 2 (0x4L): null
    flag mapping end*/
}
