/*
 * Binds the home video item to a HomeCommonItemViewModel. The model's video entity goes to the
 * CommonVideo adapter, the title to the text adapter, the content click command to the root row,
 * and the share command and release date to the included bottom bar. The dirty bits are 0x1 for a
 * change reported by the include, 0x2 for a new model and 0x4 for a full refresh. setViewModel and
 * invalidateAll set bits and request a rebind. executeBindings takes and clears the bits under the
 * lock, then lets includeBottom bind its own values.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel;
import com.telvalix.shrmt.android.ui.widget.video.CommonVideo;

public class ItemHomeStyleContentCommonVideoBindingImpl extends ItemHomeStyleContentCommonVideoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are five slots: root row 0, inner row 1, title 2, video 3, and slot 4 for the
    // bottom-bar include, which is placed inside view 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, 
            new String[] {"item_bottom_common_1"},
            new int[] {4},
            new int[] {R.layout.item_bottom_common_1});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  // variables
  private long mDirtyFlags = -1L;

  public ItemHomeStyleContentCommonVideoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemHomeStyleContentCommonVideoBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (CommonVideo) bindings[3]
        , (ItemBottomCommon1Binding) bindings[4]
        , (XTextView) bindings[2]
        );
    // Tags are cleared on each bound view after mapBindings has used them to locate the views.
    this.commonVideo.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.tvValueContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x4 replaces any partial bits, since a full refresh rereads every model field.
      mDirtyFlags = 0x4L;
    }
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
    if (includeBottom.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 23 maps to the view model. Other ids return false without changing any state.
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
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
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
   * Field id 0 from the include sets bit 0x1 and returns true. That bit lies outside the 0x6 mask,
   * so on its own it only triggers the include's own pass.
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
    com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickShare = null;
    java.lang.String viewModelTitle = null;
    java.lang.String viewModelReleaseDate = null;
    com.telvalix.shrmt.android.net.entity.VideoEntity viewModelVideoEntity = null;
    com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickContent = null;
    com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel viewModel = mViewModel;

    // Example: after setViewModel the flags hold 0x2, and 0x2 & 0x6 = 0x2, so all five fields are
    // read. A null model leaves them null, and the adapters below still receive the nulls.
    if ((dirtyFlags & 0x6L) != 0) {
      if (viewModel != null) {
        // read viewModel.onClickShare
        viewModelOnClickShare = viewModel.onClickShare;
        // read viewModel.title
        viewModelTitle = viewModel.title;
        // read viewModel.releaseDate
        viewModelReleaseDate = viewModel.releaseDate;
        // read viewModel.videoEntity
        viewModelVideoEntity = viewModel.videoEntity;
        // read viewModel.onClickContent
        viewModelOnClickContent = viewModel.onClickContent;
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      com.telvalix.shrmt.android.ui.binding.video.ViewAdapter.video1(this.commonVideo, viewModelVideoEntity, true);
      this.includeBottom.setOnClickShare(viewModelOnClickShare);
      this.includeBottom.setReleaseDate(viewModelReleaseDate);
      // The content click command is set on the outer row, not on the title or the video view.
      com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickContent, false);
      com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, viewModelTitle);
    }
    // Called last, so the include applies the share command and date set just above in the same
    // pass.
    executeBindingsOn(includeBottom);
  }
}
