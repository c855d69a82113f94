/*
 * Concrete binding for the news content layout that keeps a bit set of pending changes and, on
 * each rebind, hands the view model's refresh command and item list, plus the adapter and its item
 * layout, to ViewAdapter.setAdapter on the refresh layout. Setters and list callbacks only set
 * bits and request a rebind. executeBindings later takes and clears the bits under the object
 * lock, reads the current values, moves the list observer and applies them. The view model's
 * observableContentList is the one observed field and uses slot 0.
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
import com.telvalix.shrmt.android.ui.home.adapter.HomeNewsAdapter;
import com.telvalix.shrmt.android.ui.home.news.HomeNewsViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FragmentHomeNewsContentBindingImpl extends FragmentHomeNewsContentBinding {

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
   * Bits: 0x1 list changed, 0x2 adapter set, 0x4 view model set, 0x8 full invalidate; it starts
   * with every bit set, and the constructor then replaces that with 0x8.
   */
  private long mDirtyFlags = -1L;

  public FragmentHomeNewsContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two views are collected: index 0 is the root LinearLayout and index 1 the refresh layout;
    // there are no included layouts and no views found only by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentHomeNewsContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, matching the single observed list in slot 0.
    super(bindingComponent, root, 1
        , (XSmartRefreshLayout) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the binding tags the inflated layout left on these views once they have been mapped.
    this.mboundView0.setTag(null);
    this.xSmartRefreshLayout.setTag(null);
    setRootTag(root);
    // Makes the first executeBindings push values even if no setter has run yet.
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
        setAdapter((HomeNewsAdapter) variable);
      }
      else if (23 == variableId) {
        setViewModel((HomeNewsViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setAdapter(@Nullable HomeNewsAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // notifyPropertyChanged informs observers of this binding's adapter property; requestRebind
    // schedules executeBindings instead of running it, so several setter calls before a frame
    // merge into one pass.
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable HomeNewsViewModel ViewModel) {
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
   * Setting 0x1 and returning true lets ViewDataBinding schedule a rebind that re-reads the list.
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
      // Copying and zeroing under the lock means a change arriving during this pass sets fresh
      // bits and causes another rebind rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // adapter
    HomeNewsAdapter adapter = mAdapter;
    // adapter.itemBindingLayout
    ItemBinding adapterItemBindingLayout = null;
    // viewModel.onRefreshLoadMoreCommand
    BindingCommand viewModelOnRefreshLoadMoreCommand = null;
    // viewModel
    HomeNewsViewModel viewModel = mViewModel;
    // viewModel.observableContentList
    ObservableList<MultiItemViewModel> viewModelObservableContentList = null;

    // Example: setAdapter then setViewModel before a frame leave 0x2 | 0x4 = 0x6, nonzero under
    // 0xf, so both are read and applied in a single pass.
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
        // Moves the slot 0 observer to the current list; with a null view model this passes null,
        // which drops the listener from any earlier list.
        updateRegistration(0, viewModelObservableContentList);
    }
    if ((dirtyFlags & 0xfL) != 0) {

      // Runs even when the adapter or view model is null, passing null for each missing part.
      ViewAdapter.setAdapter(this.xSmartRefreshLayout, viewModelOnRefreshLoadMoreCommand, adapterItemBindingLayout, viewModelObservableContentList, adapter, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
    }
  }
}
