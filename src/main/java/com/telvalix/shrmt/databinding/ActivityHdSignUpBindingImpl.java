/*
 * Concrete binding for activity_hd_sign_up that wires the click model's back command onto two
 * views and forwards lifecycle and binding passes to the included status bar. Setting the click
 * model sets dirty bit 0x2 and schedules a rebind, a change reported by the included binding sets
 * 0x1, and invalidateAll sets the full-refresh bit 0x8. executeBindings takes and clears the mask
 * under the lock, rebinds the two click commands when 0x2 or 0x8 is set, and then runs the
 * included binding's pending work. The view model is stored, but no binding here reads it.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityHdSignUpBindingImpl extends ActivityHdSignUpBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots. The status bar layout is included inside slot 3 (titleBar), with its
        // binding in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(3, 
            new String[] {"include_status_bar"},
            new int[] {5},
            new int[] {com.telvalix.shrmt.R.layout.include_status_bar});
        // Maps view ids to slots 6 to 11 so mapBindings can place those views in the array by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvalix.shrmt.R.id.xNestedScrollView, 6);
        sViewsWithIds.put(com.telvalix.shrmt.R.id.view_parallax, 7);
        sViewsWithIds.put(com.telvalix.shrmt.R.id.homeBanner, 8);
        sViewsWithIds.put(com.telvalix.shrmt.R.id.llyt_click_more, 9);
        sViewsWithIds.put(com.telvalix.shrmt.R.id.iv_icon_1, 10);
        sViewsWithIds.put(com.telvalix.shrmt.R.id.tv_baoming, 11);
    }
    /**
     * Slot 0 is the RelativeLayout root; slots 1 and 4 both receive the back command.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.telvalix.common.widget.view.QMUIAlphaImageView mboundView1;
    @NonNull
    private final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton mboundView4;

    public ActivityHdSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-entry array indexed by the slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityHdSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields: slot 0 is the included status bar, handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.telvalix.shrmt.databinding.IncludeStatusBarBinding) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.telvalix.common.widget.XQMUIAlphaTextView) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (com.telvalix.common.widget.XNestedScrollView) bindings[6]
            );
        // llytClickNotice (slot 2), the other bound views and titleBar have their tags reset to
        // null once located.
        this.llytClickNotice.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvalix.common.widget.view.QMUIAlphaImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.titleBar.setTag(null);
        setContainedBinding(this.includeStatusBar);
        setRootTag(root);
        // Ends with a full invalidate so the first pass binds the click commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 replaces any pending bits and falls inside the 0xa mask, so both click
                // commands are rebound; the included binding is invalidated as well.
                mDirtyFlags = 0x8L;
        }
        includeStatusBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A binding is pending if any of its own bits is set or if the included status bar
            // still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeStatusBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 15 and 23 route to the two setters, and any other id returns false. A value of the
        // wrong type fails the cast, while null passes.
        if (15 == variableId) {
            setClickViewModel((com.telvalix.shrmt.android.ui.hd.HdSignUpActivity.ClickViewModel) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.hd.viewmodel.HdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.hd.HdSignUpActivity.ClickViewModel ClickViewModel) {
        // Stores the value first, then sets bit 0x2 under the lock, notifies id 15 and schedules a
        // rebind.
        this.mClickViewModel = ClickViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.hd.viewmodel.HdViewModel ViewModel) {
        // Only stores the reference: no bit is set and no rebind is requested, and executeBindings
        // never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included status bar follows the same lifecycle.
        includeStatusBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeStatusBar((com.telvalix.shrmt.databinding.IncludeStatusBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeStatusBar(com.telvalix.shrmt.databinding.IncludeStatusBarBinding IncludeStatusBar, int fieldId) {
        // Sets bit 0x1 only for fieldId 0. Because 0x1 is outside the 0xa mask, such a change
        // reaches only executeBindingsOn at the end of the pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.hd.HdSignUpActivity.ClickViewModel clickViewModel = mClickViewModel;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickBack = null;

        // 0xa is clickViewModel (0x2) plus full refresh (0x8). For example, setClickViewModel sets
        // 0x2, and 0x2 & 0xa = 0x2, so the command is read; a null click model gives a null
        // command.
        if ((dirtyFlags & 0xaL) != 0) {



                if (clickViewModel != null) {
                    // read clickViewModel.onClickBack
                    clickViewModelOnClickBack = clickViewModel.onClickBack;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Both views get the same command, so they trigger the same action.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, clickViewModelOnClickBack, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, clickViewModelOnClickBack, false);
        }
        // Runs even when none of this binding's own bits matched, so status bar changes (bit 0x1)
        // are applied here.
        executeBindingsOn(includeStatusBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeStatusBar
        flag 1 (0x2L): clickViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
