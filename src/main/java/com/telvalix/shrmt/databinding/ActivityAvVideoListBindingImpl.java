/*
 * Concrete binding for the video list screen that records changes as bits in mDirtyFlags and
 * applies them in executeBindings. Setting the adapter or view model, a change event from the view
 * model's observable content list, or invalidateAll each set a bit and request a rebind.
 * executeBindings copies and clears the bits under the lock. It then reads the adapter's item
 * binding and the view model's list and refresh/load-more command, and hands all of them to the
 * refresh layout's ViewAdapter.setAdapter. The included title bar is invalidated, given the
 * lifecycle owner and executed together with this binding.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telvalix.mvvm.base.MultiItemViewModel;

public class ActivityAvVideoListBindingImpl extends ActivityAvVideoListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are three binding slots: slot 0 is the root LinearLayout, slot 1 the refresh layout,
    // and slot 2 the title bar included on the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {2},
            new int[] {com.telvalix.shrmt.R.layout.include_title_bar});
    // No views are looked up by id, so every slot is found through binding tags or the include.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityAvVideoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills the 3-slot array that the private constructor then
    // casts into typed fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityAvVideoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The value 2 is the count of locally observed fields: slot 0 is the content list and slot 1
    // is the title bar, matching onFieldChange.
    super(bindingComponent, root, 2
      , (com.telvalix.shrmt.databinding.IncludeTitleBarBinding) bindings[2]
      , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.xSmartRefreshLayout.setTag(null);
    setContainedBinding(this.includeTitleBar);
    setRootTag(root);
    // Marks everything dirty so that the first executeBindings pushes all current values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assignment replaces the initial all-ones value with only the invalidation bit 0x10.
        // Because 0x10 is inside the 0x1d mask, a full invalidation re-runs the list setup even
        // when no variable has been set.
        mDirtyFlags = 0x10L;
    }
    includeTitleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included title bar also counts, so callers see the state of the whole
    // tree.
    if (includeTitleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The ids 11 and 23 are the ones setAdapter and setViewModel report through
    // notifyPropertyChanged. Any other id returns false, which tells the caller the variable does
    // not belong to this layout.
    if (11 == variableId) {
      setAdapter((com.telvalix.shrmt.android.ui.av.adapter.AvAdapter) variable);
    }
    else if (23 == variableId) {
      setViewModel((com.telvalix.shrmt.android.ui.av.viewmodel.AvViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.av.adapter.AvAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // Bit 0x4 marks the adapter; it lies inside the 0x1d mask, so the next executeBindings
      // re-applies the list setup.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.av.viewmodel.AvViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeTitleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the list registered in executeBindings through updateRegistration(0, ...), and
        // slot 1 is the title bar.
        return onChangeViewModelObservableContentList((ObservableList) object, fieldId);
      case 1 :
        return onChangeIncludeTitleBar((com.telvalix.shrmt.databinding.IncludeTitleBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelObservableContentList(ObservableList<MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
    // Only fieldId 0 sets a bit; any other id is ignored and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeTitleBar(com.telvalix.shrmt.databinding.IncludeTitleBarBinding IncludeTitleBar, int fieldId) {
    // Bit 0x2 lies outside the 0x1d mask tested in executeBindings, so a title bar change does not
    // re-run the refresh layout setup.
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
      // Taking a snapshot and clearing it under the lock means any bits set while binding are kept
      // for the next pass.
      mDirtyFlags = 0;
    }
    com.telvalix.shrmt.android.ui.av.adapter.AvAdapter adapter = mAdapter;
    com.telvalix.shrmt.android.ui.av.viewmodel.AvViewModel viewModel = mViewModel;
    me.tatarka.bindingcollectionadapter2.ItemBinding adapterItemBinding = null;
    ObservableList viewModelObservableContentList = null;
    com.telvalix.mvvm.binding.command.BindingCommand viewModelOnRefreshLoadMoreCommand = null;

    // The mask 0x1d equals 0x1 | 0x4 | 0x8 | 0x10, covering the list content, adapter, view model
    // and full invalidation. For example, after only setAdapter the flags are 0x4, and 0x4 & 0x1d
    // is nonzero, so both blocks run.
    if ((dirtyFlags & 0x1dL) != 0) {

            // A null adapter or view model leaves the matching locals null, and those nulls are
            // passed on below.
            if (adapter != null) {
                // read adapter.itemBindingLayout
                adapterItemBinding = adapter.itemBindingLayout;
            }

            if (viewModel != null) {
                // read viewModel.observableContentList
                viewModelObservableContentList = viewModel.observableContentList;
                // read viewModel.onRefreshLoadMoreCommand
                viewModelOnRefreshLoadMoreCommand = viewModel.onRefreshLoadMoreCommand;
            }
        // Points local field 0 at the current list, or at null, so that later list changes arrive
        // through onFieldChange slot 0.
        updateRegistration(0, viewModelObservableContentList);
    }
    if ((dirtyFlags & 0x1dL) != 0) {
        // Runs under the same 0x1d mask; the item ids and the view holder factory are passed as
        // null.
        com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setAdapter(this.xSmartRefreshLayout, viewModelOnRefreshLoadMoreCommand, adapterItemBinding, viewModelObservableContentList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
    }
    // The title bar's own pending bindings run after this binding's updates.
    executeBindingsOn(includeTitleBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.observableContentList
      flag 1 (0x2L): includeTitleBar
      flag 2 (0x4L): adapter
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
