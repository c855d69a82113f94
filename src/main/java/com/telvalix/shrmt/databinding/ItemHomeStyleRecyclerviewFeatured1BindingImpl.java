/*
 * Connects a featured block holding a list to its HomeFeaturedRecyclerViewItemViewModel. The view
 * model supplies an adapter, whose item layout binding drives the RecyclerView, and an observable
 * content list, which this binding watches as local field 0 so that list changes lead to a rebind.
 * Three flag bits record a list change, a view model change and a full rebind; executeBindings
 * answers any of them by registering the list again, setting the "more" click and installing the
 * adapter. The view in ivIcon1 is found but not bound here.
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
 * Binds item_home_style_recyclerview_featured_1: the root is slot 0, then the views found by id.
 */
public class ItemHomeStyleRecyclerviewFeatured1BindingImpl extends ItemHomeStyleRecyclerviewFeatured1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 must match the order in which the private constructor casts them.
    sViewsWithIds.put(R.id.iv_icon1, 1);
    sViewsWithIds.put(R.id.llyt_click_more, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }
  @NonNull
  private final android.view.View mboundView0;

  public ItemHomeStyleRecyclerviewFeatured1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemHomeStyleRecyclerviewFeatured1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves the single observable slot that the content list uses.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-rebind bit; it replaces any bits that were pending.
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
    // Only variable id 23 is accepted; other ids return false and change nothing.
    if (23 == variableId) {
      setViewModel((com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedRecyclerViewItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedRecyclerViewItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 marks the view model; the list bit 0x1 is set only from onFieldChange.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Field 0 is the content list registered by updateRegistration(0, ...); a change with field
      // id 0 sets 0x1, and returning true makes the base class schedule a rebind, while any other
      // id returns false and causes none.
      case 0:
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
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
    com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedRecyclerViewItemViewModel viewModel = mViewModel;
    // Any set bit rebinds everything; for example, a list change (0x1) also sets the click and the
    // adapter again.
    if (dirtyFlags != 0) {
      com.telvalix.shrmt.android.ui.home.adapter.HomeFeaturedAdapter adapter = null;
      androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> contentList = null;
      me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding = null;
      if (viewModel != null) {
        adapter = viewModel.getAdapter();
        contentList = viewModel.observableContentList;
      }
      // Registers the current list as field 0 and drops the listener on any earlier list; a null
      // list leaves field 0 unwatched.
      updateRegistration(0, contentList);
      if (adapter != null) {
        itemBinding = adapter.itemBindingLayout;
      }
      // The click is set even for a null view model, which passes a null command.
      com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llytClickMore, viewModel != null ? viewModel.onClickMore : null, false);
      // Without an adapter the item binding stays null and setAdapter is skipped, so the
      // RecyclerView keeps whatever adapter it already had.
      if (itemBinding != null) {
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, contentList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
      }
    }
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4 before
   * the first bind.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): observed field 0
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
