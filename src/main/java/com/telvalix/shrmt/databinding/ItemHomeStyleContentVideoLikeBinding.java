/*
 * Typed binding for the like card item layout, exposing its icon image and its value text view as
 * final fields plus a protected view-model slot. Every inflate and bind overload resolves to the
 * same layout id through the data-binding library, filling in the default component when none is
 * given. The two view fields are fixed at construction, while the model can be replaced through
 * the abstract setViewModel and read back with getViewModel.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.video.HomeVideoItemViewModel;

public abstract class ItemHomeStyleContentVideoLikeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final XTextView tvValueContent;

  @Bindable
  protected HomeVideoItemViewModel mViewModel;

  protected ItemHomeStyleContentVideoLikeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, XTextView tvValueContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvValueContent = tvValueContent;
  }

  /**
   * Implementations store the model; null is accepted.
   */
  public abstract void setViewModel(@Nullable HomeVideoItemViewModel viewModel);

  @Nullable
  public HomeVideoItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentVideoLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentVideoLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the card to root; false uses root only for layout parameters.
    return ViewDataBinding.<ItemHomeStyleContentVideoLikeBinding>inflateInternal(inflater, R.layout.item_home_style_content_video_like, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentVideoLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentVideoLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters are applied.
    return ViewDataBinding.<ItemHomeStyleContentVideoLikeBinding>inflateInternal(inflater, R.layout.item_home_style_content_video_like, null, false, component);
  }

  public static ItemHomeStyleContentVideoLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentVideoLikeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from item_home_style_content_video_like, because the result is cast to
    // this type.
    return (ItemHomeStyleContentVideoLikeBinding)bind(component, view, R.layout.item_home_style_content_video_like);
  }
}
