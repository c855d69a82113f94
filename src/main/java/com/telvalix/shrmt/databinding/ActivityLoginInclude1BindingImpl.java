/*
 * Wires the views of activity_login_include_1 to a LoginViewModel and a ClickViewModel. The
 * constructor maps the views into slots, clears their tags and calls invalidateAll. Each setter
 * stores its variable, sets its own dirty bit and requests a rebind. executeBindings then swaps
 * the bits out and wires only the parts whose bits were set. No observable fields are tracked, so
 * a variable's contents are read only when a pass runs.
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
 * Binds activity_login_include_1: the root is slot 0, the views tagged binding_N follow, then the views found by id.
 */
public class ActivityLoginInclude1BindingImpl extends ActivityLoginInclude1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_phone, 6);
    sViewsWithIds.put(R.id.tv_tips1, 7);
  }
  @NonNull
  private final android.view.View mboundView0;

  public ActivityLoginInclude1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the tagged views fill 1 to 5, and sViewsWithIds puts et_phone in 6 and tv_tips1
    // in 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityLoginInclude1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[6]
        , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[2]
        , (com.telvalix.common.widget.XTextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        );
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    // Slots 6 and 7 are found by id rather than by tag, so only slots 0 to 5 have tags to clear.
    this.etInputValue.setTag(null);
    this.tvClickVerificationCode.setTag(null);
    this.tvTips2.setTag(null);
    this.viewS1.setTag(null);
    this.viewS2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 2, which no variable owns. The first pass therefore wires neither the text
      // watchers nor the click; those wait until a setter marks its own bit.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including bit 2 alone right after construction.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // An id that matches neither variable returns false and changes nothing.
    if (23 == variableId) {
      setViewModel((com.telvalix.shrmt.android.ui.login.LoginViewModel) variable);
    }
    else if (15 == variableId) {
      setClickViewModel((com.telvalix.shrmt.android.ui.login.LoginActivity.ClickViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.login.LoginViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // OR keeps any bit the other setter has already left pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.login.LoginActivity.ClickViewModel ClickViewModel) {
    this.mClickViewModel = ClickViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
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
      // Copying and clearing under the lock means a setter that races this pass sets its bit for
      // the next pass, so its change is not wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.telvalix.shrmt.android.ui.login.LoginViewModel viewModel = mViewModel;
    com.telvalix.shrmt.android.ui.login.LoginActivity.ClickViewModel clickViewModel = mClickViewModel;
    // The phone and code fields write into the view model's account and password (code) fields;
    // the code button asks for a code.
    if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
      // The last argument is an InverseBindingListener, run after each text change. The lambda
      // holds the view model read in this pass, so a newly set view model needs another pass to
      // rewire the fields.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, null, null, null,
          () -> viewModel.observableUserAccount.set(etPhone.getText().toString()));
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInputValue, null, null, null,
          () -> viewModel.observableUserPassword.set(etInputValue.getText().toString()));
    }
    if ((dirtyFlags & 0x2L) != 0 && clickViewModel != null) {
      // Runs only when setClickViewModel has marked bit 1 since the last pass and the value is not
      // null.
      com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClickVerificationCode, clickViewModel.onClickGetVerificationCode, false);
    }
  }
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): clickViewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
