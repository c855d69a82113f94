/*
 * Concrete street layout binding that records pending changes as bits and, when rebinding, gives
 * ViewAdapter.setAdapter the refresh layout together with the view model's load command and
 * content list and the adapter with its item layout. Calls to setAdapter, setViewModel or a list
 * change notification only set a bit and ask for a rebind. executeBindings swaps the bits to zero
 * under the lock, reads the values, re-points the slot 0 list observer and applies everything at
 * once.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.view.XSmartRefreshLayout;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter;
import com.telvalix.shrmt.android.ui.home.adapter.HomeStreetAdapter;
import com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FragmentHomeStreetBindingImpl extends FragmentHomeStreetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static  {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * 0x1 means the observed list changed, 0x2 the adapter was set, 0x4 the view model was set and
   * 0x8 a full invalidate.
   */
  private long mDirtyFlags = -1L;

  public FragmentHomeStreetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Maps two views, the root LinearLayout at index 0 and the refresh layout at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentHomeStreetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Declares one observed field, the content list in slot 0.
    super(bindingComponent, root, 1
        , (XSmartRefreshLayout) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Both views had binding tags from inflation; clearing them ends that marking once the views
    // are stored.
    this.xSmartRefreshLayout.setTag(null);
    setRootTag(root);
    // Overwrites the initial all-ones value with 0x8 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings has work left, including bits set after the last pass
        // started.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // 11: adapter, 23: viewModel
    boolean variableSet = true;
      if (11 == variableId) {
        setAdapter((HomeStreetAdapter) variable);
      }
      else if (23 == variableId) {
        setViewModel((HomeStreetViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setAdapter(@Nullable HomeStreetAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    // The rebind is only requested, so a setViewModel call right after this lands in the same
    // pending pass.
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable HomeStreetViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelObservableContentList((ObservableList<MultiItemViewModel>) object, fieldId);
    }
    return false;
  }
  /**
   * Only slot 0 is observed, so every change that reaches here concerns the current view model's
   * list; true makes ViewDataBinding request a rebind.
   */
  private boolean onChangeViewModelObservableContentList(ObservableList<MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
    // 0 stands for a change of the whole list
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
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
      // The swap happens under the same lock the setters use, so no bit is lost between reading
      // and clearing.
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // adapter
    HomeStreetAdapter adapter = mAdapter;
    // adapter.itemBindingLayout
    ItemBinding adapterItemBindingLayout = null;
    // viewModel.onRefreshLoadMoreCommand
    BindingCommand viewModelOnRefreshLoadMoreCommand = null;
    // viewModel
    HomeStreetViewModel viewModel = mViewModel;
    // viewModel.observableContentList
    ObservableList<MultiItemViewModel> viewModelObservableContentList = null;

    // Example: a list change alone leaves 0x1; it passes the 0xf mask, so the adapter, command and
    // list are all read again even though only the list changed.
    if ((dirtyFlags & 0xfL) != 0) {



        if (adapter != null) {
          // read adapter.itemBindingLayout
          adapterItemBindingLayout = adapter.itemBindingLayout;
        }
        if (viewModel != null) {
          // read viewModel.onRefreshLoadMoreCommand
          viewModelOnRefreshLoadMoreCommand = viewModel.onRefreshLoadMoreCommand;
          // read viewModel.observableContentList
          viewModelObservableContentList = viewModel.observableContentList;
        }
        // Re-registers the list observer each pass, so replacing the view model moves the listener
        // to the new list, and a null list removes it.
        updateRegistration(0, viewModelObservableContentList);
    }
    if ((dirtyFlags & 0xfL) != 0) {

      // Item ids and view holder factory are passed as null, leaving those choices to ViewAdapter.
      ViewAdapter.setAdapter(this.xSmartRefreshLayout, viewModelOnRefreshLoadMoreCommand, adapterItemBindingLayout, viewModelObservableContentList, adapter, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
    }
  }
}
