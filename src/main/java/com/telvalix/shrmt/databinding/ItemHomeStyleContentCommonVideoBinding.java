/*
 * Declares the view handles and view-model slot for the home video item: a CommonVideo player
 * view, a title XTextView and an included bottom-bar binding. It also provides static inflate and
 * bind factories tied to item_home_style_content_common_video. The concrete subclass supplies the
 * views through the constructor and implements setViewModel to schedule a rebind.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel;
import com.telvalix.shrmt.android.ui.widget.video.CommonVideo;

public abstract class ItemHomeStyleContentCommonVideoBinding extends ViewDataBinding {
  @NonNull
  public final CommonVideo commonVideo;

  /**
   * This is the binding of the included bottom layout, not a view. The subclass forwards
   * invalidation, the lifecycle owner and execution to it.
   */
  @NonNull
  public final ItemBottomCommon1Binding includeBottom;

  @NonNull
  public final XTextView tvValueContent;

  /**
   * Null until setViewModel runs, and read back through getViewModel.
   */
  @Bindable
  protected HomeCommonItemViewModel mViewModel;

  protected ItemHomeStyleContentCommonVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonVideo commonVideo, ItemBottomCommon1Binding includeBottom,
      XTextView tvValueContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonVideo = commonVideo;
    this.includeBottom = includeBottom;
    // Registers the include as contained in this binding, so the two are driven together.
    setContainedBinding(this.includeBottom);
    this.tvValueContent = tvValueContent;
  }

  public abstract void setViewModel(@Nullable HomeCommonItemViewModel viewModel);

  @Nullable
  public HomeCommonItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentCommonVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentCommonVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentCommonVideoBinding>inflateInternal(inflater, R.layout.item_home_style_content_common_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentCommonVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentCommonVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the caller must add the returned root view to a parent.
    return ViewDataBinding.<ItemHomeStyleContentCommonVideoBinding>inflateInternal(inflater, R.layout.item_home_style_content_common_video, null, false, component);
  }

  public static ItemHomeStyleContentCommonVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentCommonVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id given here tells the library which binding class to create for the view.
    return (ItemHomeStyleContentCommonVideoBinding)bind(component, view, R.layout.item_home_style_content_common_video);
  }
}
