/*
 * Binds a LiveItemViewModel to a seven-view card: the clickable CardView, a cover image, an origin
 * image, a circular source image, author text, online-number text and title. Data flows one way as
 * in the other items: the setter or invalidateAll sets a dirty bit, and executeBindings reads six
 * fields and pushes them through the adapters. The author TextView also writes back, because an
 * inverse listener copies its text into viewModel.author whenever it changes. That watcher is
 * installed only on a pass where bit 0x2 is set, which the constructor's invalidateAll ensures for
 * the first pass.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvalix.shrmt.R;

public class ItemLiveItemNetBindingImpl extends ItemLiveItemNetBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.ImageView mboundView2;
  @NonNull
  private final android.widget.ImageView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.TextView mboundView6;
  // Inverse Binding Event Handlers
  // writes text changes of mboundView5 back to viewModel.author
  private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      java.lang.String authorText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
      com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel viewModel = mViewModel;

      if (viewModel != null) {
        // A plain field write sets no dirty bit, so an edit does not cause a rebind of the other
        // views.
        viewModel.author = authorText;
      }
    }
  };

  public ItemLiveItemNetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: 0 is the CardView, 1 ivIcon, 2 and 4 the other ImageViews, 3 tvValue1, 5 the author
    // TextView and 6 the online-number TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemLiveItemNetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The public views take slots 0, 1 and 3. The private ones are cast from slots 2, 4, 5 and 6
    // below.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.cvRoot.setTag(null);
    this.ivIcon.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.tvValue1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Besides forcing a full refresh, 0x2 is the bit that makes executeBindings attach the
        // author text watcher.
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
    if (23 == variableId) {
      setViewModel((com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Sets only 0x1, so the next pass refreshes the values without attaching the watcher again.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fallbacks for a null view model: origin 0 and all five strings null.
    int viewModelOrigin = 0;
    java.lang.String viewModelImgUrl = null;
    java.lang.String viewModelAuthor = null;
    java.lang.String viewModelTitle = null;
    java.lang.String viewModelOriginUrl = null;
    java.lang.String viewModelOnlineNumber = null;
    com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {



      if (viewModel != null) {
        // read viewModel.origin
        viewModelOrigin = viewModel.origin;
        // read viewModel.imgUrl
        viewModelImgUrl = viewModel.imgUrl;
        // read viewModel.author
        viewModelAuthor = viewModel.author;
        // read viewModel.title
        viewModelTitle = viewModel.title;
        // read viewModel.originUrl
        viewModelOriginUrl = viewModel.originUrl;
        // read viewModel.onlineNumber
        viewModelOnlineNumber = viewModel.onlineNumber;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // A null view model gives the card a null command.
      com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cvRoot, ((viewModel) != null) ? viewModel.onClickLiveDetailed : null, false);
      // The cover uses the image URL, its own placeholder drawable and a null string option.
      com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelImgUrl, R.drawable.icon_placeholder_zhong_tu, (java.lang.String) null, 0);
      com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.mboundView2, viewModelOrigin);
      // The source image gets the string "CIRCULAR" and a different placeholder drawable from the
      // cover.
      com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.mboundView4, viewModelOriginUrl, R.drawable.icon_placeholder_yuan_tu, "CIRCULAR", 0);
      // Once the watcher is attached, a text change made here can fire the inverse listener, which
      // writes the same author text back into the view model.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelAuthor);
      // The online number and the title both go through selectedStatus instead of plain setText.
      com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.mboundView6, viewModelOnlineNumber);
      com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue1, viewModelTitle);
    }
    // Runs only on passes that carry 0x2, such as the first one after construction.
    if ((dirtyFlags & 0x2L) != 0) {

      // The three per-stage callbacks are null, so the only thing attached is the inverse listener
      // that writes back the author.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.null
  flag mapping end*/
}
