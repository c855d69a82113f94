/*
 * Writes one release date string into the time text view of item_bottom_common_2. setReleaseDate
 * stores the value, sets bit 0x1 under the lock, notifies property observers and requests a
 * rebind. executeBindings takes and clears the mask, then hands the date to the text view adapter
 * if either bit is set. The constructor clears the binding tags and calls invalidateAll, so the
 * first pass writes the view even before a date is set.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBottomCommon2BindingImpl extends ItemBottomCommon2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  // Dirty Flags
  private  long mDirtyFlags = -1L;

  public ItemBottomCommon2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The two collected views are the root layout at index 0 and the time text at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemBottomCommon2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvValueTime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x2 rather than OR-ing it in. A pass that follows calls the adapter, passing the
        // date whatever its value, including null.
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
    // Any id other than 13 returns false and leaves the binding unchanged.
    if (13 == variableId) {
      setReleaseDate((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setReleaseDate(@Nullable String ReleaseDate) {
    this.mReleaseDate = ReleaseDate;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered here because the local field count is 0, so no change is ever
    // handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under one lock keeps a concurrent setReleaseDate from being wiped
      // out, because its bit is set after the clear and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String milesReleaseDate = mReleaseDate;

    // 0x3 covers both the date bit and the full-refresh bit, so either one leads to a single
    // adapter call.
    if ((dirtyFlags & 0x3L) != 0) {
      com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueTime, milesReleaseDate);
    }
  }
  /* flag mapping
      flag 0 (0x1L): releaseDate
      flag 1 (0x2L): null
  flag mapping end*/
}
