/*
 * Binds the horizontal list row. It maps the inflated views into fields, records which inputs
 * changed in a bitmask, and on each rebind pushes the view model's click command, adapter and
 * content list into the views. setViewModel and edits to the observed content list each set a bit
 * and request a rebind. executeBindings takes and clears the mask under the lock, then updates
 * only the views whose bits are set. The layout manager is installed only on a full invalidation.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemAvStyleRecyclerviewVideoLikeBindingImpl extends ItemAvStyleRecyclerviewVideoLikeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These two views have ids but no binding expressions. They get fixed slots 3 and 4 in the
    // bindings array, after the tagged views in slots 0 to 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llyt_click_more, 3);
    sViewsWithIds.put(R.id.iv_icon_1, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;

  public ItemAvStyleRecyclerviewVideoLikeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills an array of 5 views, indexed by the tag numbers and by
    // the id map above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemAvStyleRecyclerviewVideoLikeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observable slots. It matches the single slot used for the content
    // list, so onFieldChange only ever sees localFieldId 0.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.recyclerView.setTag(null);
    // setRootTag lets a later lookup on the same root view return this binding instance.
    setRootTag(root);
    // Starts with a full invalidation so the first pass includes the constant layout-manager
    // setup.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the invalidation bit 0x4. The read step tests mask 0x7, which includes 0x4, so
        // the view model's values are still reread.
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
    // 23 is the id this binding uses for viewModel. Any other id returns false, which means the
    // variable was not handled here.
    if (23 == variableId) {
      setViewModel((com.telvalix.shrmt.android.ui.av.viewmodel.AvRecyclerViewItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.av.viewmodel.AvRecyclerViewItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 marks the view model as replaced. That reruns the reads and rebinds both the click
      // command and the adapter.
      mDirtyFlags |= 0x2L;
    }
    // Notifies this binding's property listeners about id 23 before the rebind is queued.
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the view model's content list, which is registered in executeBindings.
        return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
    // Only fieldId 0 counts as a change. It sets bit 0x1 and returns true, so the list adapter is
    // rebound on the next pass.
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
      // Snapshots the mask and clears it under the lock. A change that arrives during the pass
      // then marks a new rebind instead of being lost.
      mDirtyFlags = 0;
    }
    com.telvalix.shrmt.android.ui.av.viewmodel.AvRecyclerViewItemViewModel viewModel = mViewModel;
    me.tatarka.bindingcollectionadapter2.ItemBinding<com.telvalix.mvvm.base.MultiItemViewModel> viewModelItemBindingLayout = null;
    com.telvalix.mvvm.binding.command.BindingCommand onClickLikeMoreBindingCommand = null;
    androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> viewModelObservableContentList = null;
    com.telvalix.shrmt.android.ui.av.adapter.AvAdapter viewModelAdapter = null;

    // 0x7 covers every bit, so any change rereads the view model's adapter, command and list. If
    // the view model is null, all three stay null.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.onClickLikeMore
                    onClickLikeMoreBindingCommand = viewModel.onClickLikeMore;
                    // read viewModel.observableContentList
                    viewModelObservableContentList = viewModel.observableContentList;
                }
                // Registers slot 0 again on every pass, so the listener follows the current list.
                // Passing null, as happens with a null view model, drops the listener on the old
                // list.
                updateRegistration(0, viewModelObservableContentList);


                // The item layout comes from the adapter, so a null adapter leaves the item
                // binding null.
                if (viewModelAdapter != null) {
                    // read viewModel.adapter.itemBindingLayout
                    viewModelItemBindingLayout = viewModelAdapter.itemBindingLayout;
                }
    }
    // Mask 0x6 rebinds the click command when the view model changes or on full invalidation. A
    // change to the list alone (0x1) skips this step.
    if ((dirtyFlags & 0x6L) != 0) {

        com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, onClickLikeMoreBindingCommand, false);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // Runs only under bit 0x4, that is after invalidateAll. It installs a horizontal,
        // non-reversed linear layout manager.
        com.telvalix.shrmt.android.ui.binding.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear(androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false));
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Passes the item layout, list and adapter to the collection adapter library. The item
        // ids, view holder factory and diff config are passed as explicit nulls.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBindingLayout, viewModelObservableContentList, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.observableContentList
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
