/*
 * Pushes a release date and a share command into the item_bottom_common_1 views, using a bit mask
 * of pending changes. Each setter stores its value, sets its bit under the object's lock and
 * requests a rebind. executeBindings later takes the mask and clears it, then writes only the
 * views whose bits were set. The constructor clears the view tags and calls invalidateAll, so the
 * first pass writes both views.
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

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.telvalix.mvvm.binding.command.BindingCommand;

public class ItemBottomCommon1BindingImpl extends ItemBottomCommon1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final QMUIAlphaImageButton mboundView2;

  // Dirty Flags
  private  long mDirtyFlags = -1L;

  public ItemBottomCommon1BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings gathers the three tagged views, with the root at index 0, the time text at 1 and
    // the image button at 2, and the private constructor unpacks them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemBottomCommon1BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (QMUIAlphaImageButton) bindings[2];
    this.mboundView2.setTag(null);
    this.tvValueTime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns the mask rather than OR-ing into it. The 0x4 bit alone matches both masks tested
        // in executeBindings, so every view is rewritten.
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
    // Unknown ids return false, so a caller that sets variables by id can tell this layout has no
    // such variable.
    if (7 == variableId) {
      setOnClickShare((BindingCommand) variable);
    }
    else if (13 == variableId) {
      setReleaseDate((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClickShare(@Nullable BindingCommand OnClickShare) {
    this.mOnClickShare = OnClickShare;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public void setReleaseDate(@Nullable String ReleaseDate) {
    this.mReleaseDate = ReleaseDate;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is registered and there is never a field change
    // to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing the mask under the lock means a setter that runs during this pass
      // sets a fresh bit and gets another pass rather than being lost.
      mDirtyFlags = 0;
    }
    java.lang.String milesReleaseDate = mReleaseDate;
    com.telvalix.mvvm.binding.command.BindingCommand onClickShareOnClickCommand = mOnClickShare;

    // Example: after only setReleaseDate the mask is 0x2. Then 0x2 & 0x5 is 0, so the click
    // binding is skipped, while 0x2 & 0x6 is nonzero, so the date is rebound.
    if ((dirtyFlags & 0x5L) != 0) {
      com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, onClickShareOnClickCommand, false);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueTime, milesReleaseDate);
    }
  }
  /* flag mapping
      flag 0 (0x1L): onClickShare
      flag 1 (0x2L): releaseDate
      flag 2 (0x4L): null
  flag mapping end*/
}
