/*
 * Concrete binding for the xiaotu item layout. It tracks dirty bits: 0x1 for an include change,
 * 0x2 for a new view model, and 0x4 for a full invalidation. Setters and change callbacks set
 * these bits and request a rebind. executeBindings takes the bits, copies the image URL, title,
 * release date and two click commands from the view model, writes them to the icon, text view,
 * root row and included bottom bar, and finally flushes the include.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telvalix.shrmt.R;

public class ItemHomeStyleContentCommonXiaotuBindingImpl extends ItemHomeStyleContentCommonXiaotuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five binding slots: 0 the root LinearLayout, 1 the ConstraintLayout, 2 the text view, 3 the
    // icon, and 4 the included binding, which sits inside the view at index 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, 
            new String[] {"item_bottom_common_1"},
            new int[] {4},
            new int[] {R.layout.item_bottom_common_1});
    // No view is found by id alone; all slots come from binding tags.
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

  /**
   * All bits are set until the constructor's invalidateAll resets the value to 0x4.
   */
  private long mDirtyFlags = -1L;

  public ItemHomeStyleContentCommonXiaotuBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemHomeStyleContentCommonXiaotuBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The single local field is the include, observed as localFieldId 0.
    super(bindingComponent, root, 1
       , (com.telvalix.shrmt.databinding.ItemBottomCommon1Binding) bindings[4]
       , (android.widget.ImageView) bindings[3]
       , (com.telvalix.common.widget.XTextView) bindings[2]
       );
    // Clears the binding tags used while mapping, so the icon, the containers and the text view
    // keep no mapping tag.
    this.ivIcon.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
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
    // Also invalidates the include, so both layouts rebind on the next pass.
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
    // The parent counts as pending while the include still has unexecuted bindings, even if the
    // parent's own bits are zero.
    if (includeBottom.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 23 is accepted; for any other id the method returns false and changes
    // nothing.
    if (23 == variableId) {
      setViewModel((com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Tells observers of this binding that the model changed, then schedules a rebind.
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the include the same lifecycle owner so its observers follow this item's lifecycle.
    includeBottom.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeBottom((com.telvalix.shrmt.databinding.ItemBottomCommon1Binding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeBottom(com.telvalix.shrmt.databinding.ItemBottomCommon1Binding IncludeBottom, int fieldId) {
    // Only field id 0 sets bit 0x1; other ids return false and schedule nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and the reset share one lock, so a change made during binding sets new bits
      // for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel viewModel = mViewModel;
    java.lang.String viewModelImgUrl = null;
    java.lang.String viewModelTitle = null;
    java.lang.String viewModelReleaseDate = null;
    com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickShare = null;
    com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickContent = null;

    // The mask 0x6 matches a new model (0x2) or a full invalidation (0x4). An include-only change
    // (0x1) skips the model reads and the view writes and only reaches executeBindingsOn.
    if ((dirtyFlags & 0x6L) != 0) {



        // A null model leaves every local null, so the icon, text and include are bound with
        // nulls.
        if (viewModel != null) {
          // read viewModel.imgUrl
          viewModelImgUrl = viewModel.imgUrl;
          // read viewModel.title
          viewModelTitle = viewModel.title;
          // read viewModel.releaseDate
          viewModelReleaseDate = viewModel.releaseDate;
          // read viewModel.onClickShare
          viewModelOnClickShare = viewModel.onClickShare;
          // read viewModel.onClickContent
          viewModelOnClickContent = viewModel.onClickContent;
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      this.includeBottom.setOnClickShare(viewModelOnClickShare);
      this.includeBottom.setReleaseDate(viewModelReleaseDate);
      // Loads imgUrl into the icon, using the icon_placeholder_xiao_tu drawable as the placeholder
      // and passing the literal arguments "fillet" and 5 to the image adapter.
      com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelImgUrl, R.drawable.icon_placeholder_xiao_tu, "fillet", 5);
      // Clicking the root row runs onClickContent.
      com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickContent, false);
      com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, viewModelTitle);
    }
    // Runs last so the include binds the release date and share command set just above.
    executeBindingsOn(includeBottom);
  }
  /* flag mapping
      flag 0 (0x1L): includeBottom
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
