/*
 * Maps the flipper item, putting the root LinearLayout in slot 0 and the text view in slot 1
 * through sViewsWithIds. Because the layout has no variables, only one dirty bit, 0x1, is used.
 * invalidateAll sets it and executeBindings clears it without writing to any view, and
 * hasPendingBindings reads it under the same lock.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemHomeStyleDetailedViewFlipperBindingImpl extends ItemHomeStyleDetailedViewFlipperBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 matches the XTextView cast in the private constructor.
    sViewsWithIds.put(R.id.tv_value_content, 1);
  }
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  private long mDirtyFlags = -1;

  public ItemHomeStyleDetailedViewFlipperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root layout and the mapped text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemHomeStyleDetailedViewFlipperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.telvalix.common.widget.XTextView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit stands for a full refresh.
        mDirtyFlags = 0x1L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout has no variables, so every id is accepted.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only resets the flag, so a later hasPendingBindings call returns false.
        mDirtyFlags = 0;
    }
  }
}
