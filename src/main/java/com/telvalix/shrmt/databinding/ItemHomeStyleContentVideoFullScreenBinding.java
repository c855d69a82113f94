/*
 * Wraps the full-screen video item layout in a typed binding object. Callers either inflate the
 * layout resource or bind a view already inflated from it, and every overload hands the same
 * layout id to the data-binding library, so the result always matches
 * item_home_style_content_video_full_screen. The one video widget is exposed as a final field. The
 * view model sits in a protected field that getViewModel reads, while each implementation decides
 * how setViewModel refreshes the views.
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

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.video.HomeVideoItemViewModel;
import com.telvalix.shrmt.android.ui.widget.video.CommonVideo;

public abstract class ItemHomeStyleContentVideoFullScreenBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the implementation found in the layout, so it stays
   * the same for the life of the binding.
   */
  @NonNull
  public final CommonVideo commonVideo;

  @Bindable
  protected HomeVideoItemViewModel mViewModel;

  protected ItemHomeStyleContentVideoFullScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonVideo commonVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonVideo = commonVideo;
  }

  /**
   * Implementations store the model and decide whether views are refreshed; null is accepted.
   */
  public abstract void setViewModel(@Nullable HomeVideoItemViewModel viewModel);

  @Nullable
  public HomeVideoItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentVideoFullScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentVideoFullScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; when false, root only supplies
    // layout parameters, and a null root supplies none.
    return ViewDataBinding.<ItemHomeStyleContentVideoFullScreenBinding>inflateInternal(inflater, R.layout.item_home_style_content_video_full_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentVideoFullScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentVideoFullScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ItemHomeStyleContentVideoFullScreenBinding>inflateInternal(inflater, R.layout.item_home_style_content_video_full_screen, null, false, component);
  }

  public static ItemHomeStyleContentVideoFullScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentVideoFullScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from item_home_style_content_video_full_screen, because the result is
    // cast to this binding type.
    return (ItemHomeStyleContentVideoFullScreenBinding)bind(component, view, R.layout.item_home_style_content_video_full_screen);
  }
}
