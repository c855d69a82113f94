/*
 * Holds the TV fragment's views, a LinearLayout root with a video view, channel tabs and a pager,
 * and pushes no values into them. The three child views are found by id through sViewsWithIds and
 * exposed as fields of the base class. setViewModel only stores the model, and executeBindings
 * just clears the pending flags.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class FragmentTvBindingImpl extends FragmentTvBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot index, and the constructor casts bindings[1], [2] and [3] by
        // these numbers, so the table and the casts must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvVideo, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the id of the "viewModel" variable
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.tv.viewmodel.TvViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model; nothing in executeBindings reads it, so no dirty bit or rebind
     * request is made.
     */
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.tv.viewmodel.TvViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public FragmentTvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telvalix.shrmt.android.ui.tv.widget.TVChannelTabLayout) bindings[2]
            , (com.telvalix.shrmt.android.ui.tv.widget.TvVideo) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carries a tag to clear; the children are located by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a pass as pending; the pass only resets flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 makes hasPendingBindings true until the next executeBindings.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here is the pass's only effect, so hasPendingBindings turns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
