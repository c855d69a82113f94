/*
 * Keeps a label name and a release date in step with two text views of item_bottom_video_1. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the object lock and passes only the changed strings to
 * the selectedStatus adapter. The constructor holds the three mapped views, clears their tags and
 * calls invalidateAll, so the first pass binds both views.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBottomVideo1BindingImpl extends ItemBottomVideo1Binding {

    /**
     * Both tables are null because this layout has no included layouts and no views that are found
     * only by id; mapping relies on tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.noober.background.view.BLTextView mboundView1;

    public ItemBottomVideo1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array. As the casts below read it, slot 0 is the
        // LinearLayout root, slot 1 the BLTextView for the label, and slot 2 tvValueTime.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBottomVideo1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once each view is held in a field, the tag used to find it is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.noober.background.view.BLTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvValueTime.setTag(null);
        setRootTag(root);
        // This sets flag bit 0x4, which makes the first pass bind both views even while both
        // strings are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything is dirty. Assigning it, rather than ORing it in, is
                // enough because both masks in executeBindings include 0x4.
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
        // Id 10 routes to the label name and id 13 to the release date. Any other id returns
        // false, so the caller knows the value was not taken. A value of the wrong type fails the
        // cast with a ClassCastException.
        if (10 == variableId) {
            setLabelName((java.lang.String) variable);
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
    public void setLabelName(@Nullable java.lang.String LabelName) {
        this.mLabelName = LabelName;
        synchronized(this) {
            // Bit 0x1 marks the label as changed. The lock keeps this update from racing with
            // executeBindings as it reads and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
        // The local field count is 0, so no observable is registered and there is never a field
        // change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset in one locked step. A setter that runs during the
            // pass then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String labelName = mLabelName;
        java.lang.String releaseDate = mReleaseDate;

        // Mask 0x5 is the label bit 0x1 plus the invalidate bit 0x4. After only setReleaseDate the
        // flags are 0x2, 0x2 & 0x5 is 0, and mboundView1 is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.mboundView1, labelName);
        }
        // Mask 0x6 is the release bit 0x2 plus 0x4. After only setLabelName the flags are 0x1, 0x1
        // & 0x6 is 0, and tvValueTime is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
                com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueTime, releaseDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
