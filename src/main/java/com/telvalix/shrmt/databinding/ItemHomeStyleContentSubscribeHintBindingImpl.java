/*
 * Implements the subscribe hint binding, whose only mapped view is the root LinearLayout and which
 * binds no expressions. Construction captures that view, clears its tag and marks the binding
 * dirty. setViewModel only stores the reference and requests no rebind. executeBindings only takes
 * and clears the dirty flags.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemHomeStyleContentSubscribeHintBindingImpl extends ItemHomeStyleContentSubscribeHintBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts and no views with ids, so mapBindings fills only slot 0 with
    // the root.
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemHomeStyleContentSubscribeHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 1 covers the single slot, index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemHomeStyleContentSubscribeHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The tag carried a binding marker used while mapping, and it is cleared once the view has
    // been captured.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer has already set every dirty bit. invalidateAll narrows them to 0x2 and
    // schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // 0x2 is the catch-all bit in the flag mapping below, separate from the view-model bit
          // 0x1.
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
    boolean variableSet = true;
    // Only variable id 23 is accepted. The value is cast to HomeSubscribeItemViewModel, so another
    // type throws ClassCastException, and any other id returns false.
    if (23 == variableId) {
      setViewModel((com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel ViewModel) {
    // No dirty bit is raised and no rebind is requested, because nothing in this layout reads the
    // view model.
    this.mViewModel = ViewModel;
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
      // The flags are taken and reset under the lock. Nothing is bound afterwards, so the pass
      // only clears pending state.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
