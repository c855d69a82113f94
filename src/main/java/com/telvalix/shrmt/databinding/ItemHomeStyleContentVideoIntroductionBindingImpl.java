/*
 * Binds the introduction layout, whose root LinearLayout holds an included item_bottom_video_1
 * layout that has its own binding. The static sIncludes table tells mapBindings to put that nested
 * binding in slot 1, with the root in slot 0. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to the nested binding, so one call on the outer object drives
 * both levels.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.video.HomeVideoItemViewModel;

public class ItemHomeStyleContentVideoIntroductionBindingImpl extends ItemHomeStyleContentVideoIntroductionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Capacity 2 matches the two binding slots passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // Registers one include under the view at index 0: the layout named item_bottom_video_1 fills
    // slot 1 of the bindings array.
    sIncludes.setIncludes(0, 
            new String[] {"item_bottom_video_1"},
            new int[] {1},
            new int[] {R.layout.item_bottom_video_1});
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  private final com.telvalix.shrmt.databinding.ItemBottomVideo1Binding mboundView1;

  private long mDirtyFlags = -1;

  public ItemHomeStyleContentVideoIntroductionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemHomeStyleContentVideoIntroductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView1 = (com.telvalix.shrmt.databinding.ItemBottomVideo1Binding) bindings[1];
    // Marks the nested binding as contained, so its rebind requests are routed through this outer
    // binding.
    setContainedBinding(this.mboundView1);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit.
        mDirtyFlags = 0x2L;
    }
    // The nested binding is invalidated too, so a full refresh also reaches the included views.
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the nested binding also counts, so this returns true if either level is
    // dirty.
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (23 == variableId) {
      setViewModel((HomeVideoItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable HomeVideoItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the nested binding observes the same lifecycle.
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are reset, but no view of this layout reads them; the only work is the nested
      // pass below.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs the nested binding's pending updates as part of this pass.
    executeBindingsOn(mboundView1);
  }
}
