/*
 * Binds a LiveItemViewModel to a card with four views: the clickable CardView, a cover ImageView,
 * a second ImageView fed the integer origin, and an XTextView for the title. The setter and
 * invalidateAll each set one dirty bit and request a rebind. executeBindings consumes the bits
 * and, for either bit, rereads origin, imgUrl, title and the click command and reapplies all four
 * adapters. With no view model set, the card gets a null command and the views get 0 or null
 * values.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvalix.shrmt.R;

public class ItemLiveItemMobileBindingImpl extends ItemLiveItemMobileBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.ImageView mboundView2;

  public ItemLiveItemMobileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 4-slot array maps index 0 to the CardView, 1 to ivIcon, 2 to the unnamed ImageView and 3
    // to tvValue1, and the private constructor relies on this order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemLiveItemMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (com.telvalix.common.widget.XTextView) bindings[3]
        );
    // The super constructor has already stored the three public views. Only mboundView2 has no
    // public field, so it is cast and kept here.
    this.cvRoot.setTag(null);
    this.ivIcon.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.tvValue1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the initial all-ones value and any pending bit with 0x2, which is enough
        // because executeBindings treats 0x1 and 0x2 alike.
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
    // Only id 23 reaches setViewModel, and a value of another type for that id fails the cast with
    // ClassCastException.
    if (23 == variableId) {
      setViewModel((com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what the views receive when the view model is null: origin 0, URL and
    // title null.
    int viewModelOrigin = 0;
    java.lang.String viewModelImgUrl = null;
    java.lang.String viewModelTitle = null;
    com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {



      if (viewModel != null) {
        // read viewModel.origin
        viewModelOrigin = viewModel.origin;
        // read viewModel.imgUrl
        viewModelImgUrl = viewModel.imgUrl;
        // read viewModel.title
        viewModelTitle = viewModel.title;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The command is read from the view model at bind time, and a null view model yields a null
      // command for the card.
      com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cvRoot, ((viewModel) != null) ? viewModel.onClickLiveDetailed : null, false);
      // ivIcon gets the image URL together with a placeholder drawable and a null string option.
      com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelImgUrl, R.drawable.icon_placeholder_xiao_tu_94, (java.lang.String) null, 0);
      // The two-argument overload is given the int origin rather than a URL string, and origin
      // stays 0 when no view model is set.
      com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.mboundView2, viewModelOrigin);
      // The title goes through the project's selectedStatus adapter rather than a plain setText.
      com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue1, viewModelTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.null
  flag mapping end*/
}
