/*
 * Implements the video_2 subscribe item binding. From nine mapped slots it sets the root
 * LinearLayout's click to the view model's onClickContent command and gives the same view model to
 * an included item_bottom_subscribe_1 binding. Dirty bit 0x1 comes from setViewModel, and 0x2
 * comes from invalidateAll, which also invalidates the included binding. executeBindings applies
 * both steps when either bit is set and then always runs the included binding's pending work.
 * Pending state and the lifecycle owner are shared with that child.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemHomeStyleContentSubscribeVideo2BindingImpl extends ItemHomeStyleContentSubscribeVideo2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root LinearLayout, slot 1 the ConstraintLayout that holds the include, slot 2
    // the included binding, and slots 3 to 8 the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, 
        new String[] {"item_bottom_subscribe_1"},
        new int[] {2},
        new int[] {R.layout.item_bottom_subscribe_1});
    // These indices must match the bindings casts in the constructor, because each id's view is
    // stored at the slot given here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_icon_1, 3);
    sViewsWithIds.put(R.id.tv_value_1, 4);
    sViewsWithIds.put(R.id.tv_value_2, 5);
    sViewsWithIds.put(R.id.tv_value_content, 6);
    sViewsWithIds.put(R.id.fl_icon_2, 7);
    sViewsWithIds.put(R.id.iv_icon_2, 8);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
  @NonNull
  private final com.telvalix.shrmt.databinding.ItemBottomSubscribe1Binding mboundView11;

  public ItemHomeStyleContentSubscribeVideo2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count 9 must match the IncludedLayouts size and reach index 8, the highest slot
    // used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemHomeStyleContentSubscribeVideo2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no Observable field is watched, so onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (com.telvalix.common.widget.XTextView) bindings[4]
        , (com.telvalix.common.widget.XTextView) bindings[5]
        , (com.telvalix.common.widget.XTextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (com.telvalix.shrmt.databinding.ItemBottomSubscribe1Binding) bindings[2];
    // Registers the included binding as a child of this binding.
    setContainedBinding(this.mboundView11);
    setRootTag(root);
    // mboundView11 must already be set here, since invalidateAll calls
    // mboundView11.invalidateAll().
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Overwrites the all-ones start value with 0x2, so only the catch-all bit stays pending.
          mDirtyFlags = 0x2L;
    }
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A child with pending bindings makes this binding report pending work as well.
    if (mboundView11.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 23 sets the view model, and the value is cast to HomeSubscribeItemViewModel. Other
    // ids return false.
    if (23 == variableId) {
      setViewModel((com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The OR adds the view-model bit without dropping a pending 0x2. For example, 0x2 becomes
      // 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Listeners for property id 23 are notified first, then the rebind is requested.
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding receives the same lifecycle owner as this one.
    mboundView11.setLifecycleOwner(lifecycleOwner);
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
      // Taking and resetting the flags in one locked step keeps a bit raised during this pass for
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel viewModel = mViewModel;
    com.telvalix.mvvm.binding.command.BindingCommand onClickContentGetViewModelOnClickContent = null;
    // The mask 0x3 matches 0x1 from setViewModel or 0x2 from invalidateAll. When viewModel is
    // null, the command stays null and is still applied below.
    if ((dirtyFlags & 0x3L) != 0) {
          if (viewModel != null) {
            // read viewModel.onClickContent
            onClickContentGetViewModelOnClickContent = viewModel.onClickContent;
          }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Both calls receive values derived from the same viewModel read, so the click command and
      // the child's view model stay consistent.
      com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, onClickContentGetViewModelOnClickContent, false);
      this.mboundView11.setViewModel(viewModel);
    }
    // Always executed, so the child's own dirty state is handled even when this binding had no
    // bits set.
    executeBindingsOn(mboundView11);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
