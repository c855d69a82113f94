/*
 * Maps activity_main's views into three slots. It keeps two dirty bits: one for the MainViewModel
 * and one that invalidateAll sets. Setting the view model marks its bit and requests a rebind, but
 * executeBindings only reads the view model. No view of this layout is changed by a pass.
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
 * Binds activity_main: the root is slot 0, the views tagged binding_N follow, then the views found by id.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // viewpager has no binding tag, so it is placed in slot 2 by id; the tagged tab layout takes
    // slot 1.
    sViewsWithIds.put(R.id.viewpager, 2);
  }
  @NonNull
  private final android.view.View mboundView0;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.telvalix.shrmt.android.ui.main.widget.BottomMenutTabLayout) bindings[1]
        , (com.telvalix.common.widget.CustomNotScrollViewPager) bindings[2]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Only tagged views get their tag cleared; the pager in slot 2 keeps its own.
    this.bottomMenutTab.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is bit 1, which no variable owns, so bit 0 is still clear right after construction.
      mDirtyFlags = 0x2L;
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
    // 17 is the id that setMainViewModel also passes to notifyPropertyChanged; any other id
    // returns false.
    if (17 == variableId) {
      setMainViewModel((com.telvalix.shrmt.android.ui.main.viewmodel.MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMainViewModel(@Nullable com.telvalix.shrmt.android.ui.main.viewmodel.MainViewModel MainViewModel) {
    this.mMainViewModel = MainViewModel;
    synchronized(this) {
      // Marks bit 0 under the lock so a pass running at the same moment cannot clear it unseen.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock ends the pending state that hasPendingBindings reports.
      mDirtyFlags = 0;
    }
    com.telvalix.shrmt.android.ui.main.viewmodel.MainViewModel mainViewModel = mMainViewModel;
  }
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): mainViewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
