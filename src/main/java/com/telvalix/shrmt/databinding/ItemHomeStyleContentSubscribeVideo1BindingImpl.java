/*
 * Implements the video_1 subscribe item binding. It maps nine slots from the inflated tree, wires
 * the root LinearLayout's click to the view model's onClickContent command, and passes the same
 * view model to an included item_bottom_subscribe_1 binding. setViewModel raises dirty bit 0x1 and
 * requests a rebind. invalidateAll raises 0x2 and also invalidates the included binding.
 * executeBindings applies both steps when either bit is set, then lets the included binding run
 * its own pending work. hasPendingBindings and setLifecycleOwner also cover the included binding.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemHomeStyleContentSubscribeVideo1BindingImpl extends ItemHomeStyleContentSubscribeVideo1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The nine slots are 0 for the root LinearLayout, 1 for the ConstraintLayout, 2 for the
    // included binding and 3 to 8 for the views with ids. The include sits inside the view at slot
    // 1, and its binding is stored at slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, 
        new String[] {"item_bottom_subscribe_1"},
        new int[] {2},
        new int[] {R.layout.item_bottom_subscribe_1});
    // Each id is mapped to its slot in the bindings array. The constructor casts the same indices,
    // so a change here must match the casts there.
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

  public ItemHomeStyleContentSubscribeVideo1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 9 must equal the IncludedLayouts size and cover the highest index used, which is
    // 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemHomeStyleContentSubscribeVideo1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no Observable field is tracked, which is why onFieldChange handles
    // no case.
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
    // setContainedBinding registers the included binding as a child of this one.
    this.mboundView11 = (com.telvalix.shrmt.databinding.ItemBottomSubscribe1Binding) bindings[2];
    setContainedBinding(this.mboundView11);
    setRootTag(root);
    // This must run after mboundView11 is assigned, because invalidateAll calls into it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Replaces every flag, including the all-ones value from the field initializer, with the
          // catch-all bit 0x2.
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
    // Pending work in the included binding counts too, so this returns true while the child still
    // has bindings to run.
    if (mboundView11.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 23 is handled, through a cast to HomeSubscribeItemViewModel. Any other id returns
    // false and changes nothing.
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
      // The OR keeps any 0x2 already pending. For example, 0x2 | 0x1 gives 0x3, and the next pass
      // handles both.
      mDirtyFlags |= 0x1L;
    }
    // Property listeners for id 23 are notified before the rebind is queued.
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included binding uses the same lifecycle owner as this one.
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
      // Reading and clearing under the lock means a bit set by setViewModel during this pass is
      // kept for the next pass and not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel viewModel = mViewModel;
    com.telvalix.mvvm.binding.command.BindingCommand onClickContentGetViewModelOnClickContent = null;
    // The mask 0x3 covers both bits. After setViewModel the flags are 0x1, and after invalidateAll
    // they are 0x2, and either gives a nonzero result. With a null view model the command stays
    // null.
    if ((dirtyFlags & 0x3L) != 0) {
          if (viewModel != null) {
            // read viewModel.onClickContent
            onClickContentGetViewModelOnClickContent = viewModel.onClickContent;
          }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The root LinearLayout receives the command even when it is null, and the included binding
      // receives the same view model, which may also be null.
      com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, onClickContentGetViewModelOnClickContent, false);
      this.mboundView11.setViewModel(viewModel);
    }
    // Runs outside the flag check, so the included binding executes its own pending bindings even
    // when nothing here was dirty.
    executeBindingsOn(mboundView11);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
