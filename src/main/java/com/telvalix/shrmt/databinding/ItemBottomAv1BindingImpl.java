/*
 * Binds the item_bottom_av_1 bar. The constructor maps the three tagged views into fields. Each of
 * the two setters sets one bit of a dirty mask and queues a rebind. executeBindings clears the
 * mask under the lock and applies only what changed: the share command goes to the image button
 * and the release date goes to the time text. No observable fields are registered, so only setter
 * calls or invalidateAll cause updates.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBottomAv1BindingImpl extends ItemBottomAv1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // There are no included layouts and no id-only views, so every bound view is reached through
    // its binding tag.
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton mboundView2;

  public ItemBottomAv1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the number of tagged views collected into the bindings array: the root, the time text
    // and the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemBottomAv1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable slots. Both inputs are plain values delivered through setters.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[2];
    this.mboundView2.setTag(null);
    this.tvValueTime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 alone is enough, because each apply step's mask (0x5 and 0x6) includes it.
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
    // 7 maps to onClickShare and 13 maps to releaseDate. Any other id returns false.
    if (7 == variableId) {
      setOnClickShare((com.telvalix.mvvm.binding.command.BindingCommand) variable);
    }
    else if (13 == variableId) {
      setReleaseDate((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnClickShare(@Nullable com.telvalix.mvvm.binding.command.BindingCommand OnClickShare) {
    this.mOnClickShare = OnClickShare;
    synchronized(this) {
      // Bit 0x1 flags the share command as changed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  public void setReleaseDate(@Nullable java.lang.String ReleaseDate) {
    this.mReleaseDate = ReleaseDate;
    synchronized(this) {
      // Bit 0x2 flags the release date as changed.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered as observable, so a field change never marks anything dirty.
    return false;
  }



  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.telvalix.mvvm.binding.command.BindingCommand onClickShare = mOnClickShare;
    java.lang.String releaseDate = mReleaseDate;

    // 0x5 is the share bit plus the invalidation bit. A release date change alone leaves the click
    // handler untouched.
    if ((dirtyFlags & 0x5L) != 0) {

        com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, onClickShare, false);
    }
    // 0x6 is the release date bit or full invalidation. For example, setReleaseDate sets 0x2, so
    // 0x2 & 0x5 is 0 and 0x2 & 0x6 is nonzero, and only this step runs.
    if ((dirtyFlags & 0x6L) != 0) {

        com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueTime, releaseDate);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): onClickShare
      flag 1 (0x2L): releaseDate
      flag 2 (0x4L): null
    flag mapping end*/
}
