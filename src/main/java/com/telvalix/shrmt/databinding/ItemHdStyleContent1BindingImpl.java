/*
 * Binds an HdItemViewModel to three views of the item. The root gets the view model's click
 * command, slot 1 gets the content entity's title, and slot 2 gets its title image with a
 * placeholder. setViewModel or invalidateAll marks a bit and requests a rebind. executeBindings
 * then refreshes all three views at once, reading the entity only at that moment.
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
 * Binds item_hd_style_content_1: the root is slot 0, the title slot 1 and the picture slot 2, as the
 * home's content rows bind theirs.
 */
public class ItemHdStyleContent1BindingImpl extends ItemHdStyleContent1Binding {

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
  @NonNull
  private final com.telvalix.common.widget.XTextView mboundView1;
  @NonNull
  private final android.widget.ImageView mboundView2;

  public ItemHdStyleContent1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots, all from binding tags, since sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemHdStyleContent1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.telvalix.common.widget.XTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    // All three slots came from tags, so all three tags are cleared.
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 alone is enough, because executeBindings acts on any set bit.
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
    // Any other id returns false and leaves the view model as it was.
    if (23 == variableId) {
      setViewModel((com.telvalix.shrmt.android.ui.hd.viewmodel.HdItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.hd.viewmodel.HdItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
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
    com.telvalix.shrmt.android.ui.hd.viewmodel.HdItemViewModel viewModel = mViewModel;
    // Read once per pass. A later change to viewModel.cntentEntity is not seen until setViewModel
    // or invalidateAll marks a bit again.
    com.telvalix.shrmt.android.net.entity.ContentEntity viewModelCntentEntity = viewModel != null ? viewModel.cntentEntity : null;
    // Any set bit refreshes all three views. The first pass after construction (0x2) runs even
    // with no view model and passes nulls for the command, the title and the image URL.
    if (dirtyFlags != 0) {
      com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModel != null ? viewModel.onClickHdContent : null, false);
      com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.mboundView1, viewModelCntentEntity != null ? viewModelCntentEntity.getTitle() : null);
      // With no entity the URL passed is null; the placeholder drawable id is passed on every
      // pass.
      com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.mboundView2, viewModelCntentEntity != null ? viewModelCntentEntity.getTitleImageUrl() : null, R.drawable.icon_placeholder_xiao_tu, "fillet", 5);
    }
  }
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
