/*
 * Concrete binding for activity_home_street: it maps the tree's eleven views by index, tracks
 * pending changes as bits, and on each binding pass hands the HomeStreetViewModel to both included
 * bindings before running their own passes. setViewModel, invalidateAll and change callbacks from
 * the two includes only set bits and request a rebind. executeBindings then reads and clears the
 * bits under the object lock and pushes the model only when the view model bit or the full-refresh
 * bit is set. The constructor ends in invalidateAll, so the first pass treats everything as
 * changed.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;

public class ActivityHomeStreetBindingImpl extends ActivityHomeStreetBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, matching the count given to mapBindings: the LinearLayout at index 2 hosts
        // the head include, filled into slot 4, and the Toolbar at index 3 hosts the title bar
        // include, filled into slot 5.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(2, 
            new String[] {"activity_home_street_head"},
            new int[] {4},
            new int[] {R.layout.activity_home_street_head});
        sIncludes.setIncludes(3, 
            new String[] {"activity_home_street_title_bar"},
            new int[] {5},
            new int[] {R.layout.activity_home_street_title_bar});
        // Views looked up by resource id, each with the slot it fills, 6 through 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 6);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.xLoadingLayout, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityHomeStreetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns eleven entries, indices 0 to 10, which the
        // private constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityHomeStreetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves local field ids 0 and 1, the two included bindings that onFieldChange
        // handles.
        super(bindingComponent, root, 2
            , (com.telvalix.common.widget.view.XObservableAppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (com.telvalix.shrmt.databinding.ActivityHomeStreetTitleBarBinding) bindings[5]
            , (com.telvalix.shrmt.databinding.ActivityHomeStreetHeadBinding) bindings[4]
            , (com.telvalix.shrmt.android.ui.home.widget.HomeStreetTabLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            , (com.telvalix.common.widget.view.XLoadingLayout) bindings[9]
            );
        // Clears the tags that mapBindings used to locate these views, after their slots have been
        // read.
        this.appBarLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbar.setTag(null);
        setContainedBinding(this.includeTitleBar);
        setContainedBinding(this.includeStatusBar);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-refresh bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending bits are replaced by 0x8, which still covers
                // every update because executeBindings tests 0xc.
                mDirtyFlags = 0x8L;
        }
        // The includes get their own full refresh, since their state is not covered by this
        // object's bits.
        includeTitleBar.invalidateAll();
        includeStatusBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, because this binding runs their passes.
        if (includeTitleBar.hasPendingBindings()) {
            return true;
        }
        if (includeStatusBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 is the only variable this layout accepts; any other id returns false so the caller
        // knows it was not applied.
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits already pending, e.g. 0x8 from invalidateAll becomes 0xc.
            mDirtyFlags |= 0x4L;
        }
        // Lets observers of property 23 on this binding react before the pass runs.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so both includes observe with the same owner as this binding.
        includeTitleBar.setLifecycleOwner(lifecycleOwner);
        includeStatusBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeStatusBar((com.telvalix.shrmt.databinding.ActivityHomeStreetTitleBarBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitleBar((com.telvalix.shrmt.databinding.ActivityHomeStreetHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeStatusBar(com.telvalix.shrmt.databinding.ActivityHomeStreetTitleBarBinding IncludeStatusBar, int fieldId) {
        // Only a change reported as BR._all sets the bit; any other field id returns false and
        // sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitleBar(com.telvalix.shrmt.databinding.ActivityHomeStreetHeadBinding IncludeTitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a setter running during the pass sets fresh
            // bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel viewModel = mViewModel;
        // 0xc is the view model bit 0x4 plus the full-refresh bit 0x8. After setViewModel, 0x4 &
        // 0xc is 0x4, so both includes get the new model; an include change alone leaves 0x1 or
        // 0x2, and 0x3 & 0xc is 0, so nothing is pushed.
        if ((dirtyFlags & 0xcL) != 0) {

            this.includeStatusBar.setViewModel(viewModel);
            this.includeTitleBar.setViewModel(viewModel);
        }
        // Runs after the model is handed over, so each include binds with the new model in this
        // same pass.
        executeBindingsOn(includeTitleBar);
        executeBindingsOn(includeStatusBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeStatusBar
        flag 1 (0x2L): includeTitleBar
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
