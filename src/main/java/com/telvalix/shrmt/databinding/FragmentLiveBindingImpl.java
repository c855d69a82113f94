/*
 * Binds the fragment_live layout. It maps nine views into slots, places eight of them in the base
 * class fields and keeps one rounded linear layout here, then wires the click view model's
 * onClickStartRank command to that rounded layout. setClickViewModel sets a dirty bit and requests
 * a rebind, and executeBindings reads the command again when that bit or the invalidate-all bit is
 * set. No observable fields are tracked, so onFieldChange always returns false.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class FragmentLiveBindingImpl extends FragmentLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids go into fixed slots 2 to 8. Slots 0 and 1 are the tagged root and the
        // rounded layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_value_content, 2);
        sViewsWithIds.put(R.id.live_fgt_rank_iv_1, 3);
        sViewsWithIds.put(R.id.live_fgt_rank_iv_2, 4);
        sViewsWithIds.put(R.id.live_fgt_rank_iv_3, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.xLoadingLayout, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }
    // views
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout mboundView1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root, the rounded layout and the seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.telvalix.shrmt.android.ui.live.widget.LiveTabLayout) bindings[6]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (com.telvalix.common.widget.view.XLoadingLayout) bindings[7]
            );
        // Slot 1 is kept here because its only role in this binding is to be the click target.
        this.mboundView1 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.viewRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and lies inside the 0x5 mask used by
                // executeBindings.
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
        // These ids match the one that setClickViewModel notifies for the click view model;
        // unknown ids return false.
        if (15 == variableId) {
            setClickViewModel((com.telvalix.shrmt.android.ui.live.LiveFragment.ClickViewModel) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.live.LiveFragment.ClickViewModel ClickViewModel) {
        this.mClickViewModel = ClickViewModel;
        synchronized(this) {
            // Bit 0x1 marks the click view model as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.live.LiveFragment.ClickViewModel clickViewModel = mClickViewModel;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickStartRank = null;

        // 0x5 covers the click view model (0x1) and invalidate-all (0x4). After setClickViewModel
        // the flags are 0x1, and 0x1 & 0x5 = 1, so the command is read again. A null click view
        // model leaves the command null.
        if ((dirtyFlags & 0x5L) != 0) {


            if (clickViewModel != null) {
                // read clickViewModel.onClickStartRank
                clickViewModelOnClickStartRank = clickViewModel.onClickStartRank;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Rebinds the rounded layout's click to the command, or to null when no click view
            // model is set.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, clickViewModelOnClickStartRank, false);
        }
    }
}
