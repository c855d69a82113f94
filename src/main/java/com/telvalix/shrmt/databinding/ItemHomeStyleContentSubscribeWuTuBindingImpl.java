/*
 * Connects a subscription row without a picture to its HomeSubscribeItemViewModel, with the
 * included bottom bar bound as a nested child. The constructor finds the views by their binding
 * tags, registers the child and requests a first full bind. Each bind reads the avatar, author,
 * date, title and click command null-safely, hands the same view model to the child, and then runs
 * the child's own pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner are
 * forwarded to the child so that parent and child stay in step.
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
 * Binds item_home_style_content_subscribe_wu_tu as the 大图 row does: the root is slot 0, the
 * like/share bar's holder slot 1 (its include in slot 6), then the avatar, author, date and title.
 */
public class ItemHomeStyleContentSubscribeWuTuBindingImpl extends ItemHomeStyleContentSubscribeWuTuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots: the root, the bar's holder, four bound views and the included binding.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // mapBindings builds the included binding found inside the view at index 1 and stores it in
    // the slot given next.
    sIncludes.setIncludes(1,
        new String[] {"item_bottom_subscribe_1"},
        new int[] {6},
        new int[] {R.layout.item_bottom_subscribe_1});
    // No views are looked up by id; each bound view is found by its binding tag, which is why each
    // one is cleared with setTag(null) below.
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
  @NonNull
  private final ItemBottomSubscribe1Binding mboundView11;

  public ItemHomeStyleContentSubscribeWuTuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemHomeStyleContentSubscribeWuTuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (com.telvalix.common.widget.XTextView) bindings[3]
        , (com.telvalix.common.widget.XTextView) bindings[4]
        , (com.telvalix.common.widget.XTextView) bindings[5]
        );
    this.ivIcon1.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (ItemBottomSubscribe1Binding) bindings[6];
    // Registering the child makes its rebind requests run through this binding.
    setContainedBinding(this.mboundView11);
    this.tvValue1.setTag(null);
    this.tvValue2.setTag(null);
    this.tvValueContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // The child is invalidated as well, so a full rebind also refreshes the bar.
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This binding's own flags are checked first; with none set, pending work in the bar still
    // counts.
    return mboundView11.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 23 is accepted; other ids return false and leave the binding unchanged.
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
      // 0x1 marks the view model; it is set under the lock that executeBindings uses to read and
      // clear the flags.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed down so that the included bar observes with the same owner as this row.
    mboundView11.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // This row watches no observable fields, so a field change never marks it dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel viewModel = mViewModel;
    // 0x3 covers both the view model bit and the full-rebind bit; for example, after setViewModel
    // the flags are 0x1, and 0x1 & 0x3 = 1, so every view is bound again.
    if ((dirtyFlags & 0x3L) != 0) {
      // Each value is read null-safely, so a null view model passes null to every adapter and to
      // the child rather than skipping them.
      java.lang.String viewModelReleaseDate = viewModel != null ? viewModel.releaseDate : null;
      java.lang.String viewModelUserImageUrl = viewModel != null ? viewModel.userImageUrl : null;
      java.lang.String viewModelAuthorName = viewModel != null ? viewModel.authorName : null;
      java.lang.String viewModelTitle = viewModel != null ? viewModel.title : null;
      com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickContent = viewModel != null ? viewModel.onClickContent : null;
      com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon1, viewModelUserImageUrl, R.drawable.icon_placeholder_yuan_tu, "CIRCULAR", 0);
      com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickContent, false);
      // The child receives the same view model; its views are updated by executeBindingsOn below,
      // not here.
      this.mboundView11.setViewModel(viewModel);
      com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue1, viewModelAuthorName);
      com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue2, viewModelReleaseDate);
      com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueContent, viewModelTitle);
    }
    // Runs outside the flag check, so the bar's own pending changes are applied even when this row
    // has nothing dirty.
    executeBindingsOn(mboundView11);
  }
  /**
   * Bit 0x1 is the view model and 0x2 a full rebind; the all-ones start value is replaced by
   * invalidateAll in the constructor.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
