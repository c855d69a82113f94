/*
 * Connects one subscription row that carries a video to its HomeSubscribeItemViewModel. The views
 * are collected once at construction into a six-slot array and kept as fields. setViewModel and
 * invalidateAll set bits in mDirtyFlags and ask for a rebind; executeBindings later takes and
 * clears those bits under the lock and pushes the click command, the video, the avatar and the
 * texts into the views. No observable value is watched, so changes inside the view model reach the
 * screen only after the view model is set again or the binding is invalidated.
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
 * Binds item_home_style_content_subscribe_video: the root is slot 0, then the views found by id; the
 * row's click, its video and its texts come from the view model.
 */
public class ItemHomeStyleContentSubscribeVideoBindingImpl extends ItemHomeStyleContentSubscribeVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // mapBindings stores each view found under these ids at the given slot, and the private
    // constructor casts the slots back in the same order, so the two lists must stay in step.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.commonVideo, 1);
    sViewsWithIds.put(R.id.iv_icon1, 2);
    sViewsWithIds.put(R.id.tv_value1, 3);
    sViewsWithIds.put(R.id.tv_value2, 4);
    sViewsWithIds.put(R.id.tv_value_content, 5);
  }
  /**
   * The root view is held here instead of in a public field so that the row's click command can be
   * set on it.
   */
  @NonNull
  private final android.view.View mboundView0;

  public ItemHomeStyleContentSubscribeVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 6 is the root in slot 0 plus the five id slots registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemHomeStyleContentSubscribeVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.telvalix.shrmt.android.ui.widget.video.CommonVideo) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.telvalix.common.widget.XTextView) bindings[3]
        , (com.telvalix.common.widget.XTextView) bindings[4]
        , (com.telvalix.common.widget.XTextView) bindings[5]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    // Clears the root's layout tag before setRootTag stores this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The first bind therefore sets every view, even if a view model is never given.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-rebind bit; it replaces, and does not add to, any bits already pending.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including a view model change that has not been bound yet.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 23 is accepted; any other id returns false and changes nothing, and a value
    // of the wrong type fails the cast.
    if (23 == variableId) {
      setViewModel((com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x1 marks the view model as changed; it is set under the lock because executeBindings
      // reads and clears the bits under the same lock.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered here, so a field change never marks this row dirty.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are cleared before the views are touched, so a change that arrives during this
      // bind sets new bits and gets a pass of its own.
      mDirtyFlags = 0;
    }
    com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel viewModel = mViewModel;
    if (dirtyFlags != 0) {
      // The click is bound even for a null view model, in which case null is passed as the
      // command.
      com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModel != null ? viewModel.onClickContent : null, false);
      // With a null view model the video, avatar and texts stay as the previous bind left them.
      if (viewModel != null) {
        // the player, the author's avatar and name, the date and the title, as the 大图 row binds them
        com.telvalix.shrmt.android.ui.binding.video.ViewAdapter.video1(this.commonVideo, viewModel.videoEntity, true);
        com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon1, viewModel.userImageUrl, R.drawable.icon_placeholder_yuan_tu, "CIRCULAR", 0);
        com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue1, viewModel.authorName);
        com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue2, viewModel.releaseDate);
        com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, viewModel.title);
      }
    }
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
   * the first bind.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
