/*
 * Defines the abstract binding for the item_home_style_content_subscribe_video_1 layout. It holds
 * final references to six of its views (two icon images, the frame around the second icon and
 * three XTextView text fields) plus a nullable HomeSubscribeItemViewModel slot. The subclass maps
 * these views from the inflated tree, passes them to the constructor and implements setViewModel.
 * Instances come from inflate, which creates the view tree, or from bind, which wraps a tree
 * already inflated from this layout.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel;

public abstract class ItemHomeStyleContentSubscribeVideo1Binding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and cannot change afterwards, so callers
   * can read it without findViewById lookups.
   */
  @NonNull
  public final FrameLayout flIcon2;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final XTextView tvValue1;

  @NonNull
  public final XTextView tvValue2;

  @NonNull
  public final XTextView tvValueContent;

  /**
   * Set by the subclass's setViewModel and returned as is by getViewModel. It is null until set.
   */
  @Bindable
  protected HomeSubscribeItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views arrive in
   * the order flIcon2, ivIcon1, ivIcon2, tvValue1, tvValue2, tvValueContent, and the subclass must
   * pass them in that order.
   */
  protected ItemHomeStyleContentSubscribeVideo1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flIcon2, ImageView ivIcon1, ImageView ivIcon2,
      XTextView tvValue1, XTextView tvValue2, XTextView tvValueContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flIcon2 = flIcon2;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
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
  public static ItemHomeStyleContentSubscribeVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentSubscribeVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the new view is added to
    // root at once.
    return ViewDataBinding.<ItemHomeStyleContentSubscribeVideo1Binding>inflateInternal(inflater, R.layout.item_home_style_content_subscribe_video_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentSubscribeVideo1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentSubscribeVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ItemHomeStyleContentSubscribeVideo1Binding>inflateInternal(inflater, R.layout.item_home_style_content_subscribe_video_1, null, false, component);
  }

  public static ItemHomeStyleContentSubscribeVideo1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentSubscribeVideo1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from
    // item_home_style_content_subscribe_video_1.
    return (ItemHomeStyleContentSubscribeVideo1Binding)bind(component, view, R.layout.item_home_style_content_subscribe_video_1);
  }
}
