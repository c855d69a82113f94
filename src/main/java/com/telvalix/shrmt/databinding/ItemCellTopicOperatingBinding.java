/*
 * Declares the binding for the item_cell_topic_operating layout, which only gives typed access to
 * three text views: comment, like and share. It declares no bindable variables, so nothing in it
 * pushes data into those views. The inflate overloads create the layout together with its binding
 * through inflateInternal, and bind attaches to a view that is already inflated. The overloads
 * without a component use DataBindingUtil's default.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public abstract class ItemCellTopicOperatingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvShare;

  /**
   * Parameters arrive in alphabetical order (comment, like, share). That order differs from the
   * view slots the subclass reads them from, so any new view must be matched by name, not by
   * position.
   */
  protected ItemCellTopicOperatingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvComment, TextView tvLike, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvComment = tvComment;
    this.tvLike = tvLike;
    this.tvShare = tvShare;
  }

  @NonNull
  public static ItemCellTopicOperatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCellTopicOperatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCellTopicOperatingBinding>inflateInternal(inflater, R.layout.item_cell_topic_operating, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCellTopicOperatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCellTopicOperatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a root view that is not attached to any parent.
    return ViewDataBinding.<ItemCellTopicOperatingBinding>inflateInternal(inflater, R.layout.item_cell_topic_operating, null, false, component);
  }

  public static ItemCellTopicOperatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCellTopicOperatingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id.
    return (ItemCellTopicOperatingBinding)bind(component, view, R.layout.item_cell_topic_operating);
  }
}
