/*
 * Gives typed access to the views of the video comment list item layout and holds the item's video
 * view model, which a concrete subclass binds onto those views. Instances come from the inflate
 * overloads, which inflate the layout resource, or from bind on an existing view. Overloads called
 * without a component use DataBindingUtil's default. The three view fields are set once in the
 * constructor, and setViewModel replaces the model.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.video.HomeVideoRecyclerViewItemViewModel;

public abstract class ItemHomeStyleRecyclerviewVideoCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final LinearLayout llytClickMore;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bindable so that a change can notify observers; getViewModel returns null until a model has
   * been set.
   */
  @Bindable
  protected HomeVideoRecyclerViewItemViewModel mViewModel;

  /**
   * The local field count goes to the base class and fixes how many observable slots the subclass
   * may register.
   */
  protected ItemHomeStyleRecyclerviewVideoCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon1, LinearLayout llytClickMore,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon1 = ivIcon1;
    this.llytClickMore = llytClickMore;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable HomeVideoRecyclerViewItemViewModel viewModel);

  @Nullable
  public HomeVideoRecyclerViewItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleRecyclerviewVideoCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleRecyclerviewVideoCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleRecyclerviewVideoCommentBinding>inflateInternal(inflater, R.layout.item_home_style_recyclerview_video_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleRecyclerviewVideoCommentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleRecyclerviewVideoCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must attach.
    return ViewDataBinding.<ItemHomeStyleRecyclerviewVideoCommentBinding>inflateInternal(inflater, R.layout.item_home_style_recyclerview_video_comment, null, false, component);
  }

  public static ItemHomeStyleRecyclerviewVideoCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleRecyclerviewVideoCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for this layout id, so the view must be the root of
    // item_home_style_recyclerview_video_comment.
    return (ItemHomeStyleRecyclerviewVideoCommentBinding)bind(component, view, R.layout.item_home_style_recyclerview_video_comment);
  }
}
