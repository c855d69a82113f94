/*
 * Binds the three-image home item: a title, three thumbnails taken from the first three entries of
 * the model's image list, a click command on the whole row, and an included bottom bar that
 * receives the share command and the release date. mDirtyFlags uses three bits: 0x1 for a field
 * change in the bottom bar, 0x2 for a new view model and 0x4 for a full refresh. Setters and
 * callbacks set these bits under the lock, and executeBindings clears them and rebinds.
 * Invalidation, the pending check, the lifecycle owner and execution are each passed on to
 * includeBottom, so the child stays in step with this binding.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel;

public class ItemHomeStyleContentCommonDuotuBindingImpl extends ItemHomeStyleContentCommonDuotuBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are seven slots: views 0 to 5 from this layout, plus slot 6 for the include.
    // setIncludes places item_bottom_common_1 inside view index 1, the ConstraintLayout.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
            new String[] {"item_bottom_common_1"},
            new int[] {6},
            new int[] {R.layout.item_bottom_common_1});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final ConstraintLayout mboundView1;

  // variables
  private long mDirtyFlags = -1L;

  public ItemHomeStyleContentCommonDuotuBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemHomeStyleContentCommonDuotuBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 1 reserves field 0, which matches the single case in onFieldChange.
    super(bindingComponent, root, 1
        , (ItemBottomCommon1Binding) bindings[6]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (XTextView) bindings[2]
        );
    this.ivIcon1.setTag(null);
    this.ivIcon2.setTag(null);
    this.ivIcon3.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.tvValueContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    // Without this forwarding, the included bottom bar would not be marked for a full refresh
    // along with this item.
    includeBottom.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The parent still reports pending work while the include has changes it has not yet applied,
    // even when the parent's own flags are clear.
    if (includeBottom.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (23 == variableId) {
      setViewModel((HomeCommonItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable HomeCommonItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 falls inside the 0x6 mask, so a new model causes every value to be reread in
      // executeBindings.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include gets the same owner, so both bindings share one lifecycle owner.
    includeBottom.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeBottom((ItemBottomCommon1Binding) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 of the include sets bit 0x1 and reports a change. Other ids return false and
   * leave the flags alone.
   */
  private boolean onChangeIncludeBottom(ItemBottomCommon1Binding IncludeBottom, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelReleaseDate = null;
    java.util.List<java.lang.String> viewModelImgUrlList = null;
    com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickShare = null;
    java.lang.String viewModelTitle = null;
    com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickContent = null;
    com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel viewModel = mViewModel;

    // Worked case: flags of 0x1 (only the include changed) give 0x1 & 0x6 = 0, so no model fields
    // are reread and only executeBindingsOn runs. Flags of 0x2 or 0x4 pass. A null model leaves
    // all five locals null, and they are still pushed to the views.
    if ((dirtyFlags & 0x6L) != 0) {
      if (viewModel != null) {
        // read viewModel.releaseDate
        viewModelReleaseDate = viewModel.releaseDate;
        // read viewModel.imgUrlList
        viewModelImgUrlList = viewModel.imgUrlList;
        // read viewModel.onClickShare
        viewModelOnClickShare = viewModel.onClickShare;
        // read viewModel.title
        viewModelTitle = viewModel.title;
        // read viewModel.onClickContent
        viewModelOnClickContent = viewModel.onClickContent;
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.includeBottom.setOnClickShare(viewModelOnClickShare);
      this.includeBottom.setReleaseDate(viewModelReleaseDate);
      // The integers 0, 1 and 2 pick the list entry for each thumbnail. All three thumbnails use
      // the same placeholder, style string and number.
      com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon1, viewModelImgUrlList, 0, R.drawable.icon_placeholder_xiao_tu, "fillet", 5);
      com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon2, viewModelImgUrlList, 1, R.drawable.icon_placeholder_xiao_tu, "fillet", 5);
      com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon3, viewModelImgUrlList, 2, R.drawable.icon_placeholder_xiao_tu, "fillet", 5);
      com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickContent, false);
      com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, viewModelTitle);
    }
    // Runs after the setters above, so the include applies the share command and date just
    // written.
    executeBindingsOn(includeBottom);
  }
}
