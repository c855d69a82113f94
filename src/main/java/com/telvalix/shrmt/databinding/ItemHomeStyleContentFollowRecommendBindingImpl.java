/*
 * Binds the follow-recommend row to a HomeFollowItemViewModel with a three-bit dirty mask for the
 * observableIsFollow flag, the view model and a full refresh. setViewModel sets 0x2 and asks for a
 * rebind; a change to observableIsFollow comes through onFieldChange, sets 0x1 and refreshes only
 * the subscribe button's selected state. The image URL, title, content and click commands are
 * plain fields read only when the model changed or on a full refresh, so changing them on the same
 * model needs setViewModel or invalidateAll before they appear.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.follow.HomeFollowItemViewModel;

public class ItemHomeStyleContentFollowRecommendBindingImpl extends ItemHomeStyleContentFollowRecommendBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final RelativeLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;
  /* flag mapping
    flag 0 (0x1L): viewModel.observableIsFollow
    flag 1 (0x2L): viewModel
    flag 2 (0x4L): null
    flag mapping end*/

  public ItemHomeStyleContentFollowRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings finds 5 views: index 0 is the root layout, 1 the icon, 2 and 3 the text views
    // and 4 the subscribe button, as the casts below show.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemHomeStyleContentFollowRecommendBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A single local field slot, for the observableIsFollow flag.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (com.telvalix.common.widget.view.XOptionalImgView) bindings[4]
        , (com.telvalix.common.widget.XTextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.ivIcon.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvClickSubscribe.setTag(null);
    this.tvValue1.setTag(null);
    this.tvValue2.setTag(null);
    setRootTag(root);
    // The mask begins as -1 (all bits set); invalidateAll reduces it to 0x4 and schedules the
    // first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Discards pending bits in favour of 0x4, which passes both the 0x6 and 0x7 tests in
      // executeBindings.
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
    // Only id 23 is handled; any other id returns false and leaves the binding as it was.
    if (23 == variableId) {
      setViewModel((HomeFollowItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HomeFollowItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 records a new view model, so the next pass rereads every field and not only the
      // flag.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the ObservableBoolean registered in executeBindings; other slots return false
        // and schedule nothing.
        return onChangeViewModelObservableIsFollow((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelObservableIsFollow(
      androidx.databinding.ObservableBoolean ViewModelObservableIsFollow, int fieldId) {
    // Only fieldId 0 sets bit 0x1; that bit alone leaves text, image and commands untouched in the
    // next pass.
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
      // Taking and clearing the mask under the lock lets changes during the view updates set new
      // bits for a later pass.
      mDirtyFlags = 0;
    }
    java.lang.String viewModelImageUrl = null;
    java.lang.String viewModelContent = null;
    com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickFlollowDetailed = null;
    com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickIsFollow = null;
    java.lang.String viewModelTitle = null;
    androidx.databinding.ObservableBoolean viewModelObservableIsFollow = null;
    com.telvalix.shrmt.android.ui.home.follow.HomeFollowItemViewModel viewModel = mViewModel;
    boolean viewModelObservableIsFollowGet = false;

    if ((dirtyFlags & 0x7L) != 0) {



      if (viewModel != null) {
        // read viewModel.observableIsFollow
        viewModelObservableIsFollow = viewModel.observableIsFollow;
      }
      // Registration is redone each pass so the listener follows the current model's flag; passing
      // null removes the previous listener.
      updateRegistration(0, viewModelObservableIsFollow);


      // 0x6 excludes the flag bit. Dirty 0x1 gives 0x1 & 0x6 = 0, so a flag toggle skips this
      // block; dirty 0x4 gives 0x4, so a full refresh rereads every field.
      if((dirtyFlags & 0x6L) != 0) {
        if(viewModel != null) {
          // read viewModel.imageUrl
          viewModelImageUrl = viewModel.imageUrl;
          // read viewModel.content
          viewModelContent = viewModel.content;
          // read viewModel.onClickFlollowDetailed
          viewModelOnClickFlollowDetailed = viewModel.onClickFlollowDetailed;
          // read viewModel.onClickIsFollow
          viewModelOnClickIsFollow = viewModel.onClickIsFollow;
          // read viewModel.title
          viewModelTitle = viewModel.title;
        }
      }


      // If the model or its flag is null, the selected state remains false.
      if (viewModelObservableIsFollow != null) {
        // read viewModel.observableIsFollow.get()
        viewModelObservableIsFollowGet = viewModelObservableIsFollow.get();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // Loads the icon with a placeholder drawable, the "CIRCULAR" option and 0; a null URL is
      // passed to the adapter unchanged.
      com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelImageUrl, R.drawable.icon_placeholder_yuan_tu, "CIRCULAR", 0);
      // The whole row runs onClickFlollowDetailed and the subscribe button runs onClickIsFollow;
      // the two calls pass different trailing booleans.
      com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickFlollowDetailed, false);
      com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClickSubscribe, viewModelOnClickIsFollow, true);
      com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue1, viewModelTitle);
      com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue2, viewModelContent);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Runs for any dirty bit, keeping the button's selected state in step with
      // observableIsFollow and resetting it to false when the model goes away.
      com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.tvClickSubscribe, viewModelObservableIsFollowGet);
    }
  }
}
