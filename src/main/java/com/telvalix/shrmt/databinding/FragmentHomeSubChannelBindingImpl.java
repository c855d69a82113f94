/*
 * Concrete sub-channel binding that only locates the layout's four views and accepts a view model
 * without binding anything to it. Three views are found by id through sViewsWithIds and the root
 * is index 0. With no observed fields and an empty executeBindings, rebinds just clear the dirty
 * bits.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telvalix.common.widget.view.XLoadingLayout;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.channel.HomeMineChannelViewModel;
import com.telvalix.shrmt.android.ui.home.widget.HomeSubChannelTabLayout;

public class FragmentHomeSubChannelBindingImpl extends FragmentHomeSubChannelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static  {
    sIncludes = null;
    // Maps each view id to its index in the bindings array: loading layout 1, tab layout 2, view
    // pager 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.xLoadingLayout, 1);
    sViewsWithIds.put(R.id.tabLayout, 2);
    sViewsWithIds.put(R.id.viewPager, 3);
  }

  private long mDirtyFlags = -1L;

  public FragmentHomeSubChannelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root at index 0 plus the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentHomeSubChannelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, since no observable values are watched in this layout.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (HomeSubChannelTabLayout) bindings[2]
        , (ViewPager) bindings[3]
        , (XLoadingLayout) bindings[1]
        );
    // Only the root carried a binding tag; the other views are found by id.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the single flag this binding uses, so any pending pass sets only this bit.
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
    // 23: viewModel
    boolean _v = false;
      // Only id 23 is accepted; any other id returns false.
      if (23 == variableId) {
        setViewModel((HomeMineChannelViewModel) variable);
        _v = true;
      }
    return _v;
  }

  @Override
  public void setViewModel(@Nullable HomeMineChannelViewModel ViewModel) {
    // Stores the value without setting a dirty bit, notifying or requesting a rebind, so no view
    // changes in response.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, as no field was ever registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clears the pending bits; there is nothing to apply afterward.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
