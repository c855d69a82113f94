/*
 * Concrete binding for the community screen. setVm and setOnClickBack store a value, set a dirty
 * bit and request a rebind, and executeBindings then applies only what changed. The view model
 * supplies the camera command, which is routed through replyCurrentView on the camera icon, while
 * the back command is wired as a click handler on the back icon. The root's included status bar
 * binding is kept as a child: it is invalidated, given the lifecycle owner, checked for pending
 * work and executed after this binding's own updates.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityCommunityBindingImpl extends ActivityCommunityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are 8 slots: slot 0 is the root, slots 1 and 2 are the back and camera icons, slot 3
    // is the status bar include, and slots 4 to 7 are views located by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
            new String[] {"include_status_bar"},
            new int[] {3},
            new int[] {com.telvalix.shrmt.R.layout.include_status_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.telvalix.shrmt.R.id.cl_title, 4);
    sViewsWithIds.put(com.telvalix.shrmt.R.id.tab_layout, 5);
    sViewsWithIds.put(com.telvalix.shrmt.R.id.viewpager, 6);
    sViewsWithIds.put(com.telvalix.shrmt.R.id.view_hint, 7);
  }
  // views
  @NonNull
  private final com.telvalix.shrmt.databinding.IncludeStatusBarBinding mboundView0;

  public ActivityCommunityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityCommunityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are no locally observed fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (com.flyco.tablayout.SlidingTabLayout) bindings[5]
      , (android.widget.FrameLayout) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.viewpager.widget.ViewPager) bindings[6]
      );
    this.ivBack.setTag(null);
    this.ivCamera.setTag(null);
    // The status bar include is held privately and registered as a child binding.
    this.mboundView0 = (com.telvalix.shrmt.databinding.IncludeStatusBarBinding) bindings[3];
    setContainedBinding(this.mboundView0);
    this.viewRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 is the invalidation-only bit. It falls inside both masks 0x5 and 0x6, so a full
        // invalidation rebinds both icons.
        mDirtyFlags = 0x4L;
    }
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView0.hasPendingBindings()) {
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
      setVm((com.telvalix.shrmt.android.ui.community.viewmodel.CommunityViewModel) variable);
    }
    else if (18 == variableId) {
      setOnClickBack((com.telvalix.mvvm.binding.command.BindingCommand) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.telvalix.shrmt.android.ui.community.viewmodel.CommunityViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x1 for vm is tested only by the camera mask 0x5.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  public void setOnClickBack(@Nullable com.telvalix.mvvm.binding.command.BindingCommand OnClickBack) {
    this.mOnClickBack = OnClickBack;
    synchronized(this) {
      // Bit 0x2 for the back command is tested only by mask 0x6, so changing it leaves the camera
      // binding untouched.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, because the local field count is 0, so there is nothing to
    // react to here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking the flags and zeroing them under the lock keeps any bits set during binding for the
      // next pass.
      mDirtyFlags = 0;
    }
    com.telvalix.shrmt.android.ui.community.viewmodel.CommunityViewModel vm = mVm;
    com.telvalix.mvvm.binding.command.BindingCommand onClickBack = mOnClickBack;
    com.telvalix.mvvm.binding.command.BindingCommand vmOnClickCamera = null;

    // The mask 0x5 equals vm | invalidate. A null vm leaves the camera command null, and that null
    // is passed on.
    if ((dirtyFlags & 0x5L) != 0) {

                if (vm != null) {
                    // read vm.onClickCamera
                    vmOnClickCamera = vm.onClickCamera;
                }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // This runs when the back command or a full invalidation is dirty, using mask 0x6.
        com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, onClickBack, false);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // For example, after only setVm the flags are 0x1: 0x1 & 0x6 is 0, so the back icon is
        // skipped, and 0x1 & 0x5 is 1, so the camera icon is rebound.
        com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.ivCamera, vmOnClickCamera);
    }
    // The status bar's own bindings run after this binding's updates.
    executeBindingsOn(mboundView0);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): onClickBack
      flag 2 (0x4L): null
    flag mapping end*/
}
