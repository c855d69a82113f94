/*
 * Attaches the title bar's three click commands to the back button, the right image button and the
 * right text, and keeps the nested status bar binding in step. A setter stores its command, ORs in
 * its own dirty bit, notifies its property id and requests a rebind. executeBindings then takes
 * the flags once and reapplies only the handlers whose own bit, or the full-invalidation bit 0x10,
 * is set. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings also pass
 * through to includeStatusBar, so the two bindings update as one.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class IncludeTitleBarBindingImpl extends IncludeTitleBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root, slot 0, holds one include of the status bar layout, whose binding fills slot
        // 4. tv_title is found by id and goes into slot 5, and slots 1 to 3 hold the three
        // clickable views.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"include_status_bar"},
            new int[]{4}, new int[]{R.layout.include_status_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeTitleBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IncludeTitleBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field, index 0, is the status bar binding watched in onFieldChange.
        super(bindingComponent, root, 1
            , (com.telvalix.shrmt.databinding.IncludeStatusBarBinding) bindings[4]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[1]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.telvalix.common.widget.XTextView) bindings[5]
            );
        this.ivClickBack.setTag(null);
        this.ivClickRight.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvClickRight.setTag(null);
        setContainedBinding(this.includeStatusBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies in every mask that executeBindings tests, so the next pass
                // reapplies all three click handlers.
                mDirtyFlags = 0x10L;
        }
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
        // Work pending in the status bar binding counts as pending here too.
        if (includeStatusBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 8, 5 or 18 leaves every command untouched and returns false.
        boolean variableSet = true;
        if (8 == variableId) {
            setOnClickIvRight((com.telvalix.mvvm.binding.command.BindingCommand) variable);
        }
        else if (5 == variableId) {
            setOnClickTvRight((com.telvalix.mvvm.binding.command.BindingCommand) variable);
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
    public void setOnClickIvRight(@Nullable com.telvalix.mvvm.binding.command.BindingCommand OnClickIvRight) {
        this.mOnClickIvRight = OnClickIvRight;
        // Bit 0x2 belongs to the right image command and is tested through mask 0x12.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setOnClickTvRight(@Nullable com.telvalix.mvvm.binding.command.BindingCommand OnClickTvRight) {
        this.mOnClickTvRight = OnClickTvRight;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setOnClickBack(@Nullable com.telvalix.mvvm.binding.command.BindingCommand OnClickBack) {
        this.mOnClickBack = OnClickBack;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeStatusBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the status bar binding. Only its fieldId 0 sets bit 0x1 and returns
        // true; other field ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeStatusBar((com.telvalix.shrmt.databinding.IncludeStatusBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeStatusBar(IncludeStatusBarBinding IncludeStatusBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a setter that runs during the pass ORs
        // its bit into the cleared field and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.mvvm.binding.command.BindingCommand onClickIvRight = mOnClickIvRight;
        com.telvalix.mvvm.binding.command.BindingCommand onClickTvRight = mOnClickTvRight;
        com.telvalix.mvvm.binding.command.BindingCommand onClickBack = mOnClickBack;
        // Mask 0x18 is 0x10 plus 0x8. After only setOnClickBack, the flags are 0x8, so 0x8 & 0x12
        // and 0x8 & 0x14 are both zero and only the back button is rebound.
        if ((dirtyFlags & 0x18L) != 0) {
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClickBack, onClickBack, false);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClickRight, onClickIvRight, false);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClickRight, onClickTvRight, false);
        }
        // The status bar binding's pending work runs last, within this pass.
        executeBindingsOn(includeStatusBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeStatusBar
        flag 1 (0x2L): onClickIvRight
        flag 2 (0x4L): onClickTvRight
        flag 3 (0x8L): onClickBack
    flag mapping end*/
}
