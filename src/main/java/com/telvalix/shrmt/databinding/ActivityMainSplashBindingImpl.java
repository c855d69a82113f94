/*
 * Binds the splash layout by tracking pending work in a bit mask of dirty flags. When it runs, it
 * wires the close button's click to the onClickEnter command of the click holder. Setters store
 * their value, raise a flag and request a rebind. executeBindings copies and clears the flags
 * under a lock, then applies only the work whose flags were raised.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.main.MainSplashActivity;
import com.telvalix.shrmt.android.ui.main.viewmodel.MainSplashViewModel;

public class ActivityMainSplashBindingImpl extends ActivityMainSplashBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array. Slots 0 and 1, the root layout and the close
    // button, are not listed here; they are the two views whose tags are cleared in the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_splash_bg, 2);
    sViewsWithIds.put(R.id.xBannerView, 3);
    sViewsWithIds.put(R.id.view_guide_pages, 4);
    sViewsWithIds.put(R.id.viewPager, 5);
    sViewsWithIds.put(R.id.view_click_enter, 6);
    sViewsWithIds.put(R.id.pageIndicatorView, 7);
  }

  public ActivityMainSplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 8 slots, one for each index 0 to 7 read by the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityMainSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, so onFieldChange has no
    // cases to handle.
    super(bindingComponent, root, 0
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[0]
        , (com.rd.PageIndicatorView) bindings[7]
        , (android.view.View) bindings[6]
        , (android.widget.FrameLayout) bindings[4]
        , (androidx.viewpager.widget.ViewPager) bindings[5]
        , (com.telvalix.shrmt.android.ui.widget.CommonBannerView) bindings[3]
        );
    this.btnClickClose.setTag(null);
    this.layout.setTag(null);
    setRootTag(root);
    // Raises the initial flag so that the first executeBindings applies every binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the catch-all bit in the flag mapping. It falls inside the 0x6 mask checked in
        // executeBindings, so a full invalidation rebinds the button.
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
    if (1 == variableId) {
      setMainSplashViewModel((com.telvalix.shrmt.android.ui.main.viewmodel.MainSplashViewModel) variable);
    }
    else if (25 == variableId) {
      setViewModelClick((com.telvalix.shrmt.android.ui.main.MainSplashActivity.ViewModelClick) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMainSplashViewModel(@Nullable MainSplashViewModel MainSplashViewModel) {
    this.mMainSplashViewModel = MainSplashViewModel;
  }

  @Override
  public void setViewModelClick(@Nullable MainSplashActivity.ViewModelClick ViewModelClick) {
    this.mViewModelClick = ViewModelClick;
    synchronized(this) {
        // Flag 0x2 stands for the click holder. Combined with 0x4, it makes up the 0x6 mask.
        mDirtyFlags |= 0x2L;
    }
    // Reports the change for id 25 to property listeners, then schedules executeBindings.
    notifyPropertyChanged(25);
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
    // Reading and zeroing the flags under the same lock the setters use matters. A setter that
    // runs during a pass sets its flag again for the next pass, so its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // localize variables for thread safety
        com.telvalix.shrmt.android.ui.main.MainSplashActivity.ViewModelClick viewModelClick = mViewModelClick;
        // viewModelClick != null
        boolean viewModelClickJavaLangObjectNull = false;
        // viewModelClick.onClickEnter
        com.telvalix.mvvm.binding.command.BindingCommand viewModelClickOnClickEnter = null;


        // With a null holder the command stays null, and that null is still handed to the button
        // below.
        viewModelClickJavaLangObjectNull = (viewModelClick) != (null);
        if (viewModelClickJavaLangObjectNull) {


            viewModelClickOnClickEnter = viewModelClick.onClickEnter;
        }

    // Example: after setViewModelClick alone, the flags are 0x2, and 0x2 & 0x6 = 0x2, so the
    // button is rebound. A pass with the flags at 0 skips this step.
    if ((dirtyFlags & 0x6L) != 0) {

        com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnClickClose, viewModelClickOnClickEnter, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): mainSplashViewModel
        flag 1 (0x2L): viewModelClick
        flag 2 (0x4L): null
    flag mapping end*/
}
