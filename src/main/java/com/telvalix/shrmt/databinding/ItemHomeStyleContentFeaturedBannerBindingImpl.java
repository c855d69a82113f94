/*
 * Keeps the banner widget in step with a HomeBannerItemViewModel and with the observable banner
 * list inside it. Three dirty bits drive the work: onFieldChange sets 0x1 when the watched list
 * changes, setViewModel sets 0x2 when it stores a view model, and invalidateAll sets 0x4 for a
 * full pass. executeBindings takes and clears the bits under the lock, moves the list watch to the
 * current list, and hands the list and click command to the banner adapter.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

/**
 * Binds item_home_style_content_featured_banner: the root is slot 0, the banner slot 1. The banner
 * shows the view model's observableBannerList, watched as field 0, and runs its onClickBanner.
 */
public class ItemHomeStyleContentFeaturedBannerBindingImpl extends ItemHomeStyleContentFeaturedBannerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final android.view.View mboundView0;

  public ItemHomeStyleContentFeaturedBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and the banner widget at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemHomeStyleContentFeaturedBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single slot that updateRegistration uses for the
    // banner list.
    super(bindingComponent, root, 1
        , (com.telvalix.shrmt.android.ui.widget.CommonBannerView) bindings[1]
        );
    this.bannerView.setTag(null);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (23 == variableId) {
      setViewModel((com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeBannerItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeBannerItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Only slot 0 is ever registered. A fieldId of 0 marks the list dirty and returns true, so
      // ViewDataBinding schedules a rebind. Any other fieldId falls out of the case and returns
      // false.
      case 0:
        if (fieldId == 0) {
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
    com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeBannerItemViewModel viewModel = mViewModel;
    // The mask covers all three bits, so any trigger rebinds the banner. A null view model leaves
    // both the list and the command null.
    if ((dirtyFlags & 0x7L) != 0) {
      androidx.databinding.ObservableList<com.telvalix.shrmt.android.net.entity.BannerEntity> banners = null;
      com.telvalix.mvvm.binding.command.BindingCommand<android.view.View> onClickBanner = null;
      if (viewModel != null) {
        banners = viewModel.observableBannerList;
        onClickBanner = viewModel.onClickBanner;
      }
      // Watches the current list in slot 0 and drops the watch on any earlier list. Without this,
      // later list changes would never reach onFieldChange.
      updateRegistration(0, banners);
      com.telvalix.shrmt.android.ui.binding.banner.ViewAdapter.onBanner(this.bannerView, banners, onClickBanner);
    }
  }
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.observableBannerList
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
