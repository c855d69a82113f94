/*
 * Binds the fragment_av layout by feeding an AvViewModel's content list and refresh command, plus
 * an AvAdapter's item layout, into the refresh layout, and drives the included status-bar binding.
 * Setters and observable callbacks OR bits into mDirtyFlags. executeBindings snapshots those bits,
 * re-registers the content-list listener, passes every value in one setAdapter call, then runs the
 * child binding. invalidateAll, hasPendingBindings and setLifecycleOwner also forward to the
 * included binding so parent and child stay in step.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.adapter.AvAdapter;
import com.telvalix.shrmt.android.ui.av.viewmodel.AvViewModel;
import com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter;

public class FragmentAvBindingImpl extends FragmentAvBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 4 is the bindings array size. Slot 1 (the inner LinearLayout) hosts the include, whose
    // binding lands in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, 
            new String[] {"include_status_bar"},
            new int[] {3},
            new int[] {R.layout.include_status_bar});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public FragmentAvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentAvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Two local fields: slot 0 is the view model's content list and slot 1 is the included
    // binding, matching the two cases in onFieldChange.
    super(bindingComponent, root, 2
        , (IncludeStatusBarBinding) bindings[3]
        , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.xSmartRefreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is the "everything" bit and lies inside mask 0x1d, so the next pass re-reads the
      // adapter and view model.
      mDirtyFlags = 0x10L;
    }
    // Also invalidates the child, so its next pass rebinds fully too.
    includeStatusBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending for this binding, even when this binding's own
    // flags are clear.
    if (includeStatusBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 11 and 23 are the variable ids also sent to notifyPropertyChanged. Any other id returns
    // false.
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

  @Override
  public void setAdapter(@Nullable AvAdapter adapter) {
    this.mAdapter = adapter;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable AvViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the included binding the same lifecycle owner as this one.
    this.includeStatusBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration; for an unknown slot, no rebind is
    // requested.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
      case 1 :
        return onChangeIncludeStatusBar((IncludeStatusBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
    // Only fieldId 0 marks a change; any other id returns false and leaves the flags untouched.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x2, which mask 0x1d leaves out, so a change in the child never re-runs setAdapter; the
   * child is refreshed through executeBindingsOn instead.
   */
  private boolean onChangeIncludeStatusBar(IncludeStatusBarBinding IncludeStatusBar, int fieldId) {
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
      mDirtyFlags = 0;
    }
    com.telvalix.shrmt.android.ui.av.adapter.AvAdapter adapter = mAdapter;
    com.telvalix.shrmt.android.ui.av.viewmodel.AvViewModel viewModel = mViewModel;
    // localize variables for thread safety
    // viewModel.observableContentList
    androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> viewModelObservableContentList = null;
    // adapter.itemBindingLayout
    me.tatarka.bindingcollectionadapter2.ItemBinding adapterItemBindingLayout = null;
    // viewModel.onRefreshLoadMoreCommand
    com.telvalix.mvvm.binding.command.BindingCommand viewModelOnRefreshLoadMoreCommand = null;

    // 0x1d is the sum of 0x1 (content list), 0x4 (adapter), 0x8 (viewModel) and 0x10 (all). For
    // example, after setAdapter alone the flags are 0x4, so the view model is still re-read here.
    if ((dirtyFlags & 0x1dL) != 0) {
        if (adapter != null) {
            // read adapter.itemBindingLayout
            adapterItemBindingLayout = adapter.itemBindingLayout;
        }
        if (viewModel != null) {
            // read viewModel.observableContentList
            viewModelObservableContentList = viewModel.observableContentList;
            // read viewModel.onRefreshLoadMoreCommand
            viewModelOnRefreshLoadMoreCommand = viewModel.onRefreshLoadMoreCommand;
        }
        // Re-registering slot 0 on every pass moves the listener to the current list; a null list
        // drops the registration.
        updateRegistration(0, viewModelObservableContentList);
    }
    if ((dirtyFlags & 0x1dL) != 0) {
        // Null values pass through when the adapter or view model is unset, and ItemIds and
        // ViewHolderFactory are always null here.
        ViewAdapter.setAdapter(this.xSmartRefreshLayout, viewModelOnRefreshLoadMoreCommand, adapterItemBindingLayout, viewModelObservableContentList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
    }
    // Runs the child's bindings in the same pass, after this binding's own updates.
    executeBindingsOn(includeStatusBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.observableContentList
      flag 1 (0x2L): includeStatusBar
      flag 2 (0x4L): adapter
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
  flag mapping end*/
}
