/*
 * Typed binding for the video introduction item layout. It exposes no view fields of its own and
 * carries only a view-model slot. The inflate and bind overloads all pass the same layout id to
 * the data-binding library, using the default component unless one is given. getViewModel returns
 * whatever the implementation's setViewModel last stored, or null before any call.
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

public abstract class ItemHomeStyleContentVideoIntroductionBinding extends ViewDataBinding {
  @Bindable
  protected HomeVideoItemViewModel mViewModel;

  /**
   * Receives no view references; the implementation keeps its own references to the root and the
   * included layout.
   */
  protected ItemHomeStyleContentVideoIntroductionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations receive the model through setVariable or direct calls; null is accepted.
   */
  public abstract void setViewModel(@Nullable HomeVideoItemViewModel viewModel);

  @Nullable
  public HomeVideoItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentVideoIntroductionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentVideoIntroductionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return ViewDataBinding.<ItemHomeStyleContentVideoIntroductionBinding>inflateInternal(inflater, R.layout.item_home_style_content_video_introduction, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentVideoIntroductionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentVideoIntroductionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets no container layout parameters.
    return ViewDataBinding.<ItemHomeStyleContentVideoIntroductionBinding>inflateInternal(inflater, R.layout.item_home_style_content_video_introduction, null, false, component);
  }

  public static ItemHomeStyleContentVideoIntroductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentVideoIntroductionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from item_home_style_content_video_introduction, since the
    // result is cast to this type.
    return (ItemHomeStyleContentVideoIntroductionBinding)bind(component, view, R.layout.item_home_style_content_video_introduction);
  }
}
