/*
 * Binds the Mine screen in three ways. It fills the list from the view model's observable list
 * using the adapter's item binding, it wires the back and message buttons to their commands, and
 * it drives the nested status bar binding. Each setter raises its own dirty bit and requests a
 * rebind. Changes in the watched list or in the status bar arrive through onFieldChange and raise
 * bits too. executeBindings copies and clears the bits under a lock and applies each group whose
 * mask overlaps them. It then flushes the status bar's pending work.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter;
import com.telvalix.shrmt.android.ui.mine.viewmodel.MineViewModel;

public class ActivityMineBindingImpl extends ActivityMineBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The include table has 8 slots. The include_status_bar layout sits inside the view at index
    // 1, and its binding takes slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(1, 
            new String[] {"include_status_bar"},
            new int[] {5},
            new int[] {com.telvalix.shrmt.R.layout.include_status_bar});
    sViewsWithIds = new SparseIntArray();
    // The scroll view and the background image are found by id into slots 6 and 7. The remaining
    // slots hold views whose tags are cleared in the constructor.
    sViewsWithIds.put(R.id.xObservableNestedScrollView, 6);
    sViewsWithIds.put(R.id.iv_bg, 7);
  }
  // views
  @NonNull
  private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView0;
  @NonNull
  private final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton mboundView2;
  @NonNull
  private final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton mboundView3;

  public ActivityMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 gives two watch slots: slot 0 for the view model's list and slot 1
    // for the status bar binding. These match the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (com.telvalix.shrmt.databinding.IncludeStatusBarBinding) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (androidx.core.widget.NestedScrollView) bindings[6]
        );
    this.llytTitleBar.setTag(null);
    this.mboundView0 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[3];
    this.mboundView3.setTag(null);
    this.recyclerView.setTag(null);
    setContainedBinding(this.includeStatusBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is the catch-all bit and lies inside all three masks, 0x55, 0x60 and 0x48, so a
        // full invalidation reapplies every group.
        mDirtyFlags = 0x40L;
    }
    // The nested binding is invalidated as well, so a full refresh also covers the status bar.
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
    // Pending work in the status bar counts as pending here, even when this binding's own flags
    // are zero.
    if (includeStatusBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ids 11, 24, 23 and 18 select the adapter, the message command, the view model and the back
    // command. Any other id returns false.
    boolean variableSet = true;
    if (11 == variableId) {
      setAdapter((com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter) variable);
    }
    else if (24 == variableId) {
      setOnClickMsg((com.telvalix.mvvm.binding.command.BindingCommand) variable);
    }
    else if (23 == variableId) {
      setViewModel((com.telvalix.shrmt.android.ui.mine.viewmodel.MineViewModel) variable);
    }
    else if (18 == variableId) {
      setOnClickBack((com.telvalix.mvvm.binding.command.BindingCommand) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(@Nullable MineAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setOnClickMsg(@Nullable BindingCommand OnClickMsg) {
    this.mOnClickMsg = OnClickMsg;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable MineViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setOnClickBack(@Nullable BindingCommand OnClickBack) {
    this.mOnClickBack = OnClickBack;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.includeStatusBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Case 0 is the list registered in executeBindings, and case 1 is the included status bar.
    // Returning true lets the base schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
      case 1 :
        return onChangeIncludeStatusBar((com.telvalix.shrmt.databinding.IncludeStatusBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
    // Only fieldId 0 raises the flag. Other ids return false and trigger no rebind.
    if (fieldId == 0) {
      synchronized(this) {
              // 0x1 lies in the 0x55 mask, so a change in the list's contents runs setAdapter
              // again on the next pass.
              mDirtyFlags |= 0x1L;
          }
          return true;
    }
    return false;
  }
  private boolean onChangeIncludeStatusBar(com.telvalix.shrmt.databinding.IncludeStatusBarBinding IncludeStatusBar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              // 0x2 appears in none of the masks in executeBindings. The status bar is refreshed
              // through executeBindingsOn at the end of each pass.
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
    // The fields are copied into locals so that a setter called during the pass cannot change them
    // halfway through.
    me.tatarka.bindingcollectionadapter2.ItemBinding adapterItemBindingLayout = null;
    androidx.databinding.ObservableList viewModelObservableContentList = null;
    com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter adapter = mAdapter;
    com.telvalix.mvvm.binding.command.BindingCommand onClickMsg = mOnClickMsg;
    com.telvalix.shrmt.android.ui.mine.viewmodel.MineViewModel viewModel = mViewModel;
    com.telvalix.mvvm.binding.command.BindingCommand onClickBack = mOnClickBack;

    // Mask 0x55 covers the list (0x1), the adapter (0x4), the view model (0x10) and the catch-all
    // bit (0x40). Example: setAdapter alone gives 0x4 & 0x55 = 0x4, so the item binding and the
    // list are read again.
    if ((dirtyFlags & 0x55L) != 0) {

                if (adapter != null) {
                    // read Adapter.itemBindingLayout
                    adapterItemBindingLayout = adapter.itemBindingLayout;
                }

                // A null view model leaves the list null.
                if (viewModel != null) {
                    // read ViewModel.observableContentList
                    viewModelObservableContentList = viewModel.observableContentList;
                }
                // Moves the slot 0 watch onto the current list. A null list leaves the slot with
                // nothing to observe.
                updateRegistration(0, viewModelObservableContentList);
    }
    if ((dirtyFlags & 0x60L) != 0) {

        // Mask 0x60 is onClickBack (0x20) plus the catch-all bit. The button in slot 2 takes the
        // back command.
        com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, onClickBack, false);
    }
    if ((dirtyFlags & 0x48L) != 0) {

        // Mask 0x48 is onClickMsg (0x8) plus the catch-all bit. The button in slot 3 takes the
        // message command.
        com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, onClickMsg, false);
    }
    if ((dirtyFlags & 0x55L) != 0) {

        // Hands the item binding, the list and the adapter to the RecyclerView. Item ids, the view
        // holder factory and the differ config are passed as null.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, adapterItemBindingLayout, viewModelObservableContentList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
    }
    // Runs on every pass after this binding's own work, so the status bar flushes its pending
    // changes even when no mask here matched.
    executeBindingsOn(includeStatusBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.observableContentList
        flag 1 (0x2L): includeStatusBar
        flag 2 (0x4L): adapter
        flag 3 (0x8L): onClickMsg
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): onClickBack
        flag 6 (0x40L): null
    flag mapping end*/
}
