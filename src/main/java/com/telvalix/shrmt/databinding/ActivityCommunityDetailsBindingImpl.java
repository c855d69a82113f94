/*
 * Concrete binding for the community details screen. setVm, setOnClickBack, a change event from
 * the included comment bar and invalidateAll each set a bit in mDirtyFlags. executeBindings
 * snapshots and clears those bits, then acts on the ones that are set: it forwards the view model
 * to the comment bar, hooks the view model's refresh/load-more command onto the refresh layout,
 * and wires the back command to the back icon. The comment bar's own bindings run last, and it
 * shares this binding's lifecycle owner and invalidation.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityCommunityDetailsBindingImpl extends ActivityCommunityDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are 5 slots: slot 0 is the root, slot 1 the back icon, slot 2 the refresh layout, slot
    // 3 the comment include, and slot 4 the title area found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"include_comment_bottom"},
            new int[] {3},
            new int[] {com.telvalix.shrmt.R.layout.include_comment_bottom});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.telvalix.shrmt.R.id.cl_title, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityCommunityDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityCommunityDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is one observed local field, and onFieldChange treats slot 0 as the comment bar
    // binding.
    super(bindingComponent, root, 1
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (com.telvalix.shrmt.databinding.IncludeCommentBottomBinding) bindings[3]
      , (android.widget.ImageView) bindings[1]
      , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[2]
      );
    this.ivBack.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.xRefresh.setTag(null);
    setContainedBinding(this.includeCommentBottom);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 is the invalidation-only bit. Both masks 0xa and 0xc include it, so a full
        // invalidation re-applies every binding.
        mDirtyFlags = 0x8L;
    }
    includeCommentBottom.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includeCommentBottom.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The ids 22 and 18 are the ones setVm and setOnClickBack pass to notifyPropertyChanged; any
    // other id returns false.
    if (22 == variableId) {
      setVm((com.telvalix.shrmt.android.ui.community.viewmodel.CommunityDetailsViewModel) variable);
    }
    else if (18 == variableId) {
      setOnClickBack((com.telvalix.mvvm.binding.command.BindingCommand) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.telvalix.shrmt.android.ui.community.viewmodel.CommunityDetailsViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x2 for vm is tested by mask 0xa.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  public void setOnClickBack(@Nullable com.telvalix.mvvm.binding.command.BindingCommand OnClickBack) {
    this.mOnClickBack = OnClickBack;
    synchronized(this) {
      // Bit 0x4 for the back command is tested by mask 0xc.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeCommentBottom.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeCommentBottom((com.telvalix.shrmt.databinding.IncludeCommentBottomBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeCommentBottom(com.telvalix.shrmt.databinding.IncludeCommentBottomBinding IncludeCommentBottom, int fieldId) {
    // This sets bit 0x1, which neither mask 0xa nor mask 0xc tests, so a comment bar change
    // re-runs none of this screen's own bindings.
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
      dirtyFlags = mDirtyFlags;
      // Clearing the flags under the lock keeps any bits set during binding for the next pass.
      mDirtyFlags = 0;
    }
    com.telvalix.shrmt.android.ui.community.viewmodel.CommunityDetailsViewModel vm = mVm;
    com.telvalix.mvvm.binding.command.BindingCommand onClickBack = mOnClickBack;
    com.telvalix.mvvm.binding.command.BindingCommand vmOnRefreshLoadMoreCommand = null;

    // The mask 0xa equals vm (0x2) | invalidate (0x8). With a null vm, the refresh command stays
    // null.
    if ((dirtyFlags & 0xaL) != 0) {

                if (vm != null) {
                    // read vm.onRefreshLoadMoreCommand
                    vmOnRefreshLoadMoreCommand = vm.onRefreshLoadMoreCommand;
                }
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // The comment bar receives the same vm, including null, whenever vm or a full invalidation
        // is dirty.
        this.includeCommentBottom.setVm(vm);
        com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setRefreshLoadMore(this.xRefresh, vmOnRefreshLoadMoreCommand);
    }
    // For example, after only setOnClickBack the flags are 0x4: 0x4 & 0xa is 0, so the
    // vm-dependent bindings are skipped, and 0x4 & 0xc is 4, so the back icon is rewired.
    if ((dirtyFlags & 0xcL) != 0) {
        com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, onClickBack, false);
    }
    // The comment bar's own bindings run after this binding's updates.
    executeBindingsOn(includeCommentBottom);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeCommentBottom
      flag 1 (0x2L): vm
      flag 2 (0x4L): onClickBack
      flag 3 (0x8L): null
    flag mapping end*/
}
