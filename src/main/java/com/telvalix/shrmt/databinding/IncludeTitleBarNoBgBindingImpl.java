/*
 * Wires the three click commands of the include_title_bar_no_bg layout to the back button, the
 * right image button and the right text, and keeps the nested status bar binding in step. Each
 * setter records its command, sets one dirty bit, notifies the matching property id and requests a
 * rebind. executeBindings consumes the flags in one step and calls ViewAdapter.onClickCommand only
 * for views whose own bit or the full-refresh bit 0x10 is set, then runs the nested binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner forward to that binding as well.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class IncludeTitleBarNoBgBindingImpl extends IncludeTitleBarNoBgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are six slots. Slot 0 is the root LinearLayout, which includes the status bar
        // layout as slot 4; tv_title is mapped by id to slot 5, leaving slots 1 to 3 for the click
        // targets.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"include_status_bar"},
            new int[]{4}, new int[]{R.layout.include_status_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeTitleBarNoBgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IncludeTitleBarNoBgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, for the status bar binding at local index 0.
        super(bindingComponent, root, 1
            , (com.telvalix.shrmt.databinding.IncludeStatusBarBinding) bindings[4]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[1]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[3]
            , (com.telvalix.common.widget.XTextView) bindings[2]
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
                // Replacing the flags with 0x10 alone is enough, since every mask in
                // executeBindings contains that bit. The nested binding is invalidated as well.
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
        // Also reports pending work when only the nested status bar binding has any.
        if (includeStatusBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Matches the id against the three command setters; any other id returns false and changes
        // nothing.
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
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setOnClickTvRight(@Nullable com.telvalix.mvvm.binding.command.BindingCommand OnClickTvRight) {
        this.mOnClickTvRight = OnClickTvRight;
        // Bit 0x4 is the right text command, and mask 0x14 in executeBindings picks it up.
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

    /**
     * The lifecycle owner is also given to the nested binding, so both bindings observe under the
     * same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeStatusBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the status bar binding, is handled. Its fieldId 0 sets bit 0x1, and
        // other field ids return false.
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
        // The flags are copied and zeroed in one locked step, so bits set by a setter during this
        // pass stay for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.mvvm.binding.command.BindingCommand onClickIvRight = mOnClickIvRight;
        com.telvalix.mvvm.binding.command.BindingCommand onClickTvRight = mOnClickTvRight;
        com.telvalix.mvvm.binding.command.BindingCommand onClickBack = mOnClickBack;
        if ((dirtyFlags & 0x18L) != 0) {
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClickBack, onClickBack, false);
        }
        // Mask 0x12 is 0x10 or 0x2. After invalidateAll (0x10) all three branches run, while after
        // setOnClickIvRight alone (0x2) only this one runs.
        if ((dirtyFlags & 0x12L) != 0) {
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClickRight, onClickIvRight, false);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClickRight, onClickTvRight, false);
        }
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
