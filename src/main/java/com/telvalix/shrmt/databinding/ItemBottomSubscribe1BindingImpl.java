/*
 * Binds a HomeSubscribeItemViewModel to the like and share controls of item_bottom_subscribe_1.
 * The mask has a bit for the model's observableLike (0x1), a bit for the model (0x2) and a
 * full-refresh bit (0x4). setViewModel sets the model bit. A change in the watched
 * ObservableBoolean reaches onFieldChange and sets only the like bit. executeBindings re-registers
 * the listener on whatever observable the current model holds, then writes the like state to the
 * image and text views and, when the model changed, the click commands to the two containers. The
 * constructor clears the tags and forces a full first pass.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.view.XOptionalImgView;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel;
import com.telvalix.shrmt.android.ui.widget.XStateSwitchTextView;

public class ItemBottomSubscribe1BindingImpl extends ItemBottomSubscribe1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  @NonNull
  private final XOptionalImgView mboundView2;

  @NonNull
  private final XStateSwitchTextView mboundView3;

  @NonNull
  private final LinearLayout mboundView4;

  // Dirty Flags
  private  long mDirtyFlags = -1L;

  public ItemBottomSubscribe1BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five tagged views are collected: the root at index 0, the like container at 1, the image at
    // 2, the state text at 3 and the share container at 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemBottomSubscribe1BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves slot 0 for the observableLike listener that
    // updateRegistration manages.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (XOptionalImgView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (XStateSwitchTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone matches both 0x6 and 0x7 in executeBindings, so a full refresh reattaches the
        // commands and rewrites the like state.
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
      setViewModel((HomeSubscribeItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HomeSubscribeItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Flags only the model bit, which also matches 0x7, so the like listener is moved to the new
      // model's observable on the next pass.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered field, so any other slot returns false and triggers no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelObservableLike((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelObservableLike(ObservableBoolean ViewModelObservableLike, int fieldId) {
    // field id 0 means the whole observable changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // Returning true makes the base class schedule a rebind, which handles the 0x1 bit just set.
      return true;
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
    HomeSubscribeItemViewModel milesViewModel = mViewModel;
    BindingCommand milesViewModelOnClickLikeOnClickCommand = null;
    BindingCommand milesViewModelOnClickShareOnClickCommand = null;
    // Defaults to false, so a null model or a null observable shows the not-liked state.
    boolean milesViewModelObservableLikeGet = false;
    ObservableBoolean milesViewModelObservableLike = null;

    if ((dirtyFlags & 0x7L) != 0) {

        if (milesViewModel != null) {
          milesViewModelObservableLike = milesViewModel.observableLike;
        }
        // Runs even when the observable is null, so the listener on an earlier model's observable
        // is dropped instead of still firing for an item that was replaced.
        updateRegistration(0, milesViewModelObservableLike);

        if (milesViewModelObservableLike != null) {
          milesViewModelObservableLikeGet = milesViewModelObservableLike.get();
        }
    }
    // Commands are read only for the model bit or the full-refresh bit, because a like toggle
    // alone does not change them.
    if ((dirtyFlags & 0x6L) != 0) {

        if (milesViewModel != null) {
          milesViewModelOnClickLikeOnClickCommand = milesViewModel.onClickLike;
          milesViewModelOnClickShareOnClickCommand = milesViewModel.onClickShare;
        }
    }

    // Example: when the like flag flips, the mask is 0x1. Since 0x1 & 0x6 is 0, the click handlers
    // are kept, and since 0x1 & 0x7 is nonzero, the image and text are updated with the new
    // boolean.
    if ((dirtyFlags & 0x6L) != 0) {
      com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, milesViewModelOnClickLikeOnClickCommand, true);

      com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, milesViewModelOnClickShareOnClickCommand, false);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.mboundView2, milesViewModelObservableLikeGet);
      // The text view adapter also receives two null strings.
      com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.mboundView3, milesViewModelObservableLikeGet, (String) null, (String) null);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.observableLike
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
