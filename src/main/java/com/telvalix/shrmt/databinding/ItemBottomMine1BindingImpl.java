/*
 * Shows the release date of a HomeCommonItemViewModel in the time text view of item_bottom_mine_1.
 * setViewModel stores the model, sets bit 0x1 under the lock and requests a rebind.
 * executeBindings then reads the model's releaseDate field and hands it to the text view adapter.
 * The date is a plain String field with no registered listener, so the view changes only after
 * setViewModel or invalidateAll, not when the field alone is reassigned.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel;

public class ItemBottomMine1BindingImpl extends ItemBottomMine1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // Dirty Flags
  private  long mDirtyFlags = -1L;

  public ItemBottomMine1BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Collects two tagged views, the root LinearLayout at index 0 and the time text at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemBottomMine1BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvValueTime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Only id 23 is accepted, and a value of the wrong type fails the cast with a
    // ClassCastException.
    if (23 == variableId) {
      setViewModel((HomeCommonItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HomeCommonItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered here because the local field count is 0, so no field change is
    // ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel milesViewModel = mViewModel;
    // Stays null when no model is set, so a null model still reaches the adapter as a null date.
    java.lang.String milesReleaseDate = null;

    // Example: after setViewModel the mask is 0x1, and 0x1 & 0x3 is nonzero, so the date is read
    // again and pushed. If the mask is 0, the view is left alone.
    if ((dirtyFlags & 0x3L) != 0) {

        if (milesViewModel != null) {
          milesReleaseDate = milesViewModel.releaseDate;
        }

        com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueTime, milesReleaseDate);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
