/*
 * Wires the release layout to a ReleaseViewModel and a back BindingCommand. Each setter sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings then clears the bits and attaches the
 * back command to ivBack and the view model's onClickRelease command to tvRelease. No observable
 * fields are registered, so rebinds come only from the two setters or invalidateAll.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvalix.shrmt.R;

public class ActivityReleaseBindingImpl extends ActivityReleaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views known only by id fill slots 3 to 7. Slots 0 to 2 (root, back image, release text)
        // are located by tag, and those tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 3);
        sViewsWithIds.put(R.id.et_content, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
        sViewsWithIds.put(R.id.view_topic, 6);
        sViewsWithIds.put(R.id.rv_lable, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityReleaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7 from both lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityReleaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRelease.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks 0x5 and 0x6, so the next pass rebinds both click
                // targets.
                mDirtyFlags = 0x4L;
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
        // Ids 22 and 18 match the notifyPropertyChanged calls in setVm and setOnClickBack. Any
        // other id returns false.
        if (22 == variableId) {
            setVm((com.telvalix.shrmt.android.ui.community.viewmodel.ReleaseViewModel) variable);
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
    public void setVm(@Nullable com.telvalix.shrmt.android.ui.community.viewmodel.ReleaseViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 only affects mask 0x5, the release button.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setOnClickBack(@Nullable com.telvalix.mvvm.binding.command.BindingCommand OnClickBack) {
        this.mOnClickBack = OnClickBack;
        synchronized(this) {
            // Bit 0x2 only affects mask 0x6, the back image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a setter running during the
            // pass schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.community.viewmodel.ReleaseViewModel vm = mVm;
        com.telvalix.mvvm.binding.command.BindingCommand onClickBack = mOnClickBack;
        com.telvalix.mvvm.binding.command.BindingCommand vmOnClickRelease = null;

        // With no view model, vmOnClickRelease stays null and null is passed to tvRelease.
        if ((dirtyFlags & 0x5L) != 0) {
                if (vm != null) {
                    // read vm.onClickRelease
                    vmOnClickRelease = vm.onClickRelease;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null onClickBack is passed through to the adapter as well.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, onClickBack, false);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvRelease, vmOnClickRelease);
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
