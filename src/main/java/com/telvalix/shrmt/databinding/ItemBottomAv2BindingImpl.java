/*
 * Binds the action row. It wires the view model's like, collection and share commands to the three
 * views, and mirrors two ObservableBoolean flags as the views' selected state. The dirty mask has
 * one bit for each watched flag (0x1 like, 0x2 collection), one for the view model (0x4) and one
 * for full invalidation (0x8). setViewModel and flag changes set bits and queue a rebind.
 * executeBindings snapshots and clears the mask, rereads only the inputs whose bits are set,
 * registers the two flags as observable slots 0 and 1, and updates just the affected views.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBottomAv2BindingImpl extends ItemBottomAv2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemBottomAv2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 tagged views are collected: the root in slot 0, then the like icon and the two buttons.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemBottomAv2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 observable slots, one for observableLike and one for observableCollection. Note the order:
    // bindings slot 1 is the like icon, while slots 2 and 3 are the other two buttons.
    super(bindingComponent, root, 2
        , (com.telvalix.common.widget.view.XOptionalImgView) bindings[2]
        , (com.telvalix.common.widget.view.QMUIAlphaImageView) bindings[3]
        , (com.telvalix.common.widget.view.XOptionalImgView) bindings[1]
        );
    this.btnClickSc.setTag(null);
    this.btnClickShare.setTag(null);
    this.ivIconLike.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is part of every mask used below (0xc, 0xd, 0xe, 0xf), so a full invalidation
        // reapplies every view.
        mDirtyFlags = 0x8L;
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
    // Only id 23 (viewModel) is handled. Any other id returns false.
    if (23 == variableId) {
      setViewModel((com.telvalix.shrmt.android.ui.av.viewmodel.AvItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.av.viewmodel.AvItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 means the view model was replaced. It reruns the command reads and both flag
      // reads.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is observableLike and slot 1 is observableCollection, which matches the
        // updateRegistration calls in executeBindings.
        return onChangeViewModelObservableLike((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelObservableCollection((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelObservableLike(androidx.databinding.ObservableBoolean ViewModelObservableLike, int fieldId) {
    // fieldId 0 signals that the boolean's value changed. It sets bit 0x1, so only the like icon's
    // state is refreshed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelObservableCollection(androidx.databinding.ObservableBoolean ViewModelObservableCollection, int fieldId) {
    // Same rule for the collection flag, using bit 0x2, which refreshes only the first button's
    // selected state.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock means a flag toggle during this pass marks a new rebind instead of
      // being lost.
      mDirtyFlags = 0;
    }
    com.telvalix.shrmt.android.ui.av.viewmodel.AvItemViewModel viewModel = mViewModel;
    // Both flags default to false, so a null view model or a null observable shows the views as
    // unselected.
    boolean viewModelObservableLikeGet = false;
    com.telvalix.mvvm.binding.command.BindingCommand onClickShareBindingCommand = null;
    com.telvalix.mvvm.binding.command.BindingCommand onClickLikeBindingCommand = null;
    com.telvalix.mvvm.binding.command.BindingCommand onClickCollectionBindingCommand = null;
    androidx.databinding.ObservableBoolean viewModelObservableLike = null;
    androidx.databinding.ObservableBoolean viewModelObservableCollection = null;
    boolean viewModelObservableCollectionGet = false;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xc rereads the commands only when the view model changed or on full invalidation. A
        // flag toggle alone skips this step.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.onClickShare
                    onClickShareBindingCommand = viewModel.onClickShare;
                    // read viewModel.onClickLike
                    onClickLikeBindingCommand = viewModel.onClickLike;
                    // read viewModel.onClickCollection
                    onClickCollectionBindingCommand = viewModel.onClickCollection;
                }
        }
        // 0xd example: observableLike toggles and bit 0x1 is set. 0x1 & 0xd is nonzero, so like is
        // reread, while 0x1 & 0xe is 0, so the collection branch is skipped.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.observableLike
                    viewModelObservableLike = viewModel.observableLike;
                }
                // Registering again moves the slot 0 listener to the current view model's flag, or
                // drops it when that flag is null.
                updateRegistration(0, viewModelObservableLike);


                if (viewModelObservableLike != null) {
                    // read viewModel.observableLike.get()
                    viewModelObservableLikeGet = viewModelObservableLike.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.observableCollection
                    viewModelObservableCollection = viewModel.observableCollection;
                }
                // Same for slot 1. The collection flag's listener follows the current view model.
                updateRegistration(1, viewModelObservableCollection);


                if (viewModelObservableCollection != null) {
                    // read viewModel.observableCollection.get()
                    viewModelObservableCollectionGet = viewModelObservableCollection.get();
                }
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // Uses the same mask 0xe as the read step, so the value applied here always comes from a
        // read in this pass and never from the skipped default.
        com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.btnClickSc, viewModelObservableCollectionGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // All three click commands come from the view model, so they are rebound together under
        // 0xc.
        com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnClickSc, onClickCollectionBindingCommand, true);
        com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnClickShare, onClickShareBindingCommand, true);
        com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivIconLike, onClickLikeBindingCommand, true);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // Uses the same mask 0xd as the like read, so a collection toggle alone never resets the
        // like icon.
        com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.ivIconLike, viewModelObservableLikeGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.observableLike
      flag 1 (0x2L): viewModel.observableCollection
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
