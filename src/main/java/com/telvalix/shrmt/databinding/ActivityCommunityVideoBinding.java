/*
 * Exposes the video view and close button of the community video layout as final fields, and
 * offers static factories that either inflate activity_community_video or attach to a view already
 * inflated from it. Every factory ends in ViewDataBinding.inflateInternal or bind with that layout
 * id. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The class
 * is abstract, so the object returned is always a subclass instance.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.widget.video.FullScreenVideo;

public abstract class ActivityCommunityVideoBinding extends ViewDataBinding {
  @NonNull
  public final FullScreenVideo fullScreenVideo;

  @NonNull
  public final ImageView ivClose;

  /**
   * Receives views already resolved by a subclass; _localFieldCount tells the base class how many
   * observable slots it must track.
   */
  protected ActivityCommunityVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FullScreenVideo fullScreenVideo, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullScreenVideo = fullScreenVideo;
    this.ivClose = ivClose;
  }

  @NonNull
  public static ActivityCommunityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityCommunityVideoBinding>inflateInternal(inflater, R.layout.activity_community_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommunityVideoBinding>inflateInternal(inflater, R.layout.activity_community_video, null, false, component);
  }

  public static ActivityCommunityVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id and returns a ViewDataBinding, so the
    // cast narrows it to this type.
    return (ActivityCommunityVideoBinding)bind(component, view, R.layout.activity_community_video);
  }
}
