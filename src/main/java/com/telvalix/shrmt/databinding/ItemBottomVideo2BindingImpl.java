/*
 * Binds a release date string to tvValueTime and a share BindingCommand to an image button in
 * item_bottom_video_2. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the views whose value
 * changed. The constructor holds the three mapped views, clears their tags and calls
 * invalidateAll, so both bindings run on the first pass.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBottomVideo2BindingImpl extends ItemBottomVideo2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton mboundView2;

    public ItemBottomVideo2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots. As the casts read them, slot 0 is the RelativeLayout root, slot 1
        // tvValueTime and slot 2 the QMUIAlphaImageButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBottomVideo2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.tvValueTime.setTag(null);
        setRootTag(root);
        // This sets bit 0x4, so the first executeBindings applies both the date and the click
        // command, even when both are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and appears in both masks that executeBindings
                // checks.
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
        // Id 7 routes to the share command and id 13 to the release date; other ids return false.
        // A value of the wrong type fails the cast.
        if (7 == variableId) {
            setOnClickShare((com.telvalix.mvvm.binding.command.BindingCommand) variable);
        }
        else if (13 == variableId) {
            setReleaseDate((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickShare(@Nullable com.telvalix.mvvm.binding.command.BindingCommand OnClickShare) {
        this.mOnClickShare = OnClickShare;
        synchronized(this) {
            // Bit 0x1 marks the command as changed, and the lock guards the flags against a
            // concurrent executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setReleaseDate(@Nullable java.lang.String ReleaseDate) {
        this.mReleaseDate = ReleaseDate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and zeroed together, so a setter that runs mid-pass sets new bits and
            // triggers a later pass.
            mDirtyFlags = 0;
        }
        com.telvalix.mvvm.binding.command.BindingCommand onClickShare = mOnClickShare;
        java.lang.String releaseDate = mReleaseDate;

        // Mask 0x6 is the date bit 0x2 plus 0x4. After only setOnClickShare the flags are 0x1, 0x1
        // & 0x6 is 0, and the text view is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
                com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueTime, releaseDate);
        }
        // Mask 0x5 is the command bit 0x1 plus 0x4. After only setReleaseDate the flags are 0x2,
        // 0x2 & 0x5 is 0, and the click binding is not touched.
        if ((dirtyFlags & 0x5L) != 0) {
                // onClickCommand receives the button, the current command, which may be null, and
                // false as its third argument.
                com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, onClickShare, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
