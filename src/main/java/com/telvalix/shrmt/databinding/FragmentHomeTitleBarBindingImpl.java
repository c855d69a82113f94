/*
 * Connects the title bar's three clickable views to the click commands of a
 * HomeFragment.ClickViewModel. setClickViewModel stores the model, raises bit 0x1 and asks for a
 * rebind. executeBindings copies and clears the flags, reads the onClickSearch, onClickSociety and
 * onClickMine commands, and passes each one to the click adapter for its view. No observable
 * fields are tracked, so commands are re-read only when the model is set again or everything is
 * invalidated.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomeTitleBarBindingImpl extends FragmentHomeTitleBarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton mboundView2;
    @NonNull
    private final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton mboundView3;

    public FragmentHomeTitleBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views are found by their tags: index 0 the root LinearLayout, 1 the search
        // ImageView, and 2 and 3 the two alpha image buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHomeTitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.ivClickSearch1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[3];
        this.mboundView3.setTag(null);
        // Tags on all four views are cleared before the root tag is set and the first full bind is
        // queued.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the catch-all bit 0x2, replacing the initial all-ones value. The 0x3
                // mask in executeBindings covers this bit.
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
        // variable id 15 = clickViewModel
        boolean variableSet = true;
        if (15 == variableId) {
            setClickViewModel((com.telvalix.shrmt.android.ui.home.HomeFragment.ClickViewModel) variable);
        }
        else {
            // Any id other than 15 is declined with false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.home.HomeFragment.ClickViewModel ClickViewModel) {
        this.mClickViewModel = ClickViewModel;
        synchronized(this) {
            // For example, setting a model leaves 0x1, and 0x1 & 0x3 is non-zero, so all three
            // click commands are re-read and reapplied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed under the lock, so a setter call made during binding
            // raises a new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.home.HomeFragment.ClickViewModel clickViewModel = mClickViewModel;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickMine = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickSearch = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickSociety = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, all three commands stay null and are still handed to the
                // click adapter below.
                if (clickViewModel != null) {
                    // read clickViewModel.onClickMine
                    clickViewModelOnClickMine = clickViewModel.onClickMine;
                    // read clickViewModel.onClickSearch
                    clickViewModelOnClickSearch = clickViewModel.onClickSearch;
                    // read clickViewModel.onClickSociety
                    clickViewModelOnClickSociety = clickViewModel.onClickSociety;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view gets its own command: the ImageView at index 1 gets search, index 2
            // society and index 3 mine. The same false argument is passed for all three.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClickSearch1, clickViewModelOnClickSearch, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, clickViewModelOnClickSociety, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, clickViewModelOnClickMine, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
