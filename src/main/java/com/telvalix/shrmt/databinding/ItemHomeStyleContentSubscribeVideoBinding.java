/*
 * Defines the abstract binding for the item_home_style_content_subscribe_video layout. It holds
 * final references to a CommonVideo view, one icon image and three XTextView fields, plus a
 * nullable HomeSubscribeItemViewModel slot. A concrete subclass maps these views, passes them to
 * the constructor and implements setViewModel. Instances come from inflate, which creates the view
 * tree from the layout, or from bind, which wraps a tree already inflated from it.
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
import com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel;
import com.telvalix.shrmt.android.ui.widget.video.CommonVideo;

public abstract class ItemHomeStyleContentSubscribeVideoBinding extends ViewDataBinding {
  /**
   * Like the other view fields, this is final and set only in the constructor.
   */
  @NonNull
  public final CommonVideo commonVideo;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final XTextView tvValue1;

  @NonNull
  public final XTextView tvValue2;

  @NonNull
  public final XTextView tvValueContent;

  /**
   * Holds what the subclass's setViewModel stored. getViewModel returns it, and it is null until
   * set.
   */
  @Bindable
  protected HomeSubscribeItemViewModel mViewModel;

  /**
   * The views must be passed in the order commonVideo, ivIcon1, tvValue1, tvValue2,
   * tvValueContent. _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ItemHomeStyleContentSubscribeVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonVideo commonVideo, ImageView ivIcon1, XTextView tvValue1,
      XTextView tvValue2, XTextView tvValueContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonVideo = commonVideo;
    this.ivIcon1 = ivIcon1;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValueContent = tvValueContent;
  }

  public abstract void setViewModel(@Nullable HomeSubscribeItemViewModel viewModel);

  @Nullable
  public HomeSubscribeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentSubscribeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentSubscribeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters, and the new view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemHomeStyleContentSubscribeVideoBinding>inflateInternal(inflater, R.layout.item_home_style_content_subscribe_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentSubscribeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentSubscribeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ItemHomeStyleContentSubscribeVideoBinding>inflateInternal(inflater, R.layout.item_home_style_content_subscribe_video, null, false, component);
  }

  public static ItemHomeStyleContentSubscribeVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentSubscribeVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from item_home_style_content_subscribe_video.
    return (ItemHomeStyleContentSubscribeVideoBinding)bind(component, view, R.layout.item_home_style_content_subscribe_video);
  }
}
