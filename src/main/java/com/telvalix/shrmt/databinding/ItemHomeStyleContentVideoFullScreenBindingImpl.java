/*
 * Keeps the full-screen video widget in step with the view model's video entity. setViewModel and
 * invalidateAll raise bits in the shared mDirtyFlags word under the object's lock and request a
 * rebind. executeBindings later takes and clears that word in one locked step, and when either bit
 * is set it passes the entity to ViewAdapter.video1, or null if no model is set. Construction maps
 * the single view, clears its tag and invalidates everything so the first pass binds the widget.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.android.ui.home.video.HomeVideoItemViewModel;

public class ItemHomeStyleContentVideoFullScreenBindingImpl extends ItemHomeStyleContentVideoFullScreenBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it.
   */
  private long mDirtyFlags = -1;

  public ItemHomeStyleContentVideoFullScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 1 covers only the root view, which is itself the video widget in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemHomeStyleContentVideoFullScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.telvalix.shrmt.android.ui.widget.video.CommonVideo) bindings[0]
        );
    // Clears the binding tag left on the view after mapping.
    this.commonVideo.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full refresh, and setViewModel adds 0x1, so the two causes stay
        // distinguishable.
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
    // Only this id is handled; any other id returns false so the caller knows nothing was set.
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
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners with the same id that setVariable accepts.
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means changes arriving during the pass set fresh bits
      // and cause another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.telvalix.shrmt.android.net.entity.VideoEntity viewModelVideoEntity = null;
    com.telvalix.shrmt.android.ui.home.video.HomeVideoItemViewModel viewModel = mViewModel;

    // Mask 0x3 covers both bits: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so
    // the widget is bound even before any model is set.
    if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.videoEntity
                    viewModelVideoEntity = viewModel.videoEntity;
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Receives null when no model is set; the final false is passed the same way on every
        // bind.
        com.telvalix.shrmt.android.ui.binding.video.ViewAdapter.video1(this.commonVideo, viewModelVideoEntity, false);
    }
  }
}
