/*
 * Declares the binding for the item_cell_topic_title layout. It has typed fields for the ivAvatar
 * and ivMore image views and for the name, time and content text views, plus one bindable
 * TopicTitleCell. setCell is abstract so the concrete subclass can watch the cell's observable
 * entity and refresh the three text views; getCell returns the stored cell. The inflate overloads
 * build the layout and binding together through inflateInternal, and bind wraps a view that is
 * already inflated; the shorter overloads use DataBindingUtil's default component.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.community.cell.topic.TopicTitleCell;

public abstract class ItemCellTopicTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final XTextView tvContent;

  @NonNull
  public final XTextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * The subclass reads this cell's entityObservableField on every rebind. A null cell is accepted
   * and leads to null being passed for all three texts.
   */
  @Bindable
  protected TopicTitleCell mCell;

  /**
   * Arguments come in alphabetical field order, and the subclass fills them from slots that are
   * not in that order.
   */
  protected ItemCellTopicTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivMore, XTextView tvContent, XTextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  public abstract void setCell(@Nullable TopicTitleCell cell);

  @Nullable
  public TopicTitleCell getCell() {
    return mCell;
  }

  @NonNull
  public static ItemCellTopicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCellTopicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCellTopicTitleBinding>inflateInternal(inflater, R.layout.item_cell_topic_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCellTopicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCellTopicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, and returns the binding for the detached
    // root.
    return ViewDataBinding.<ItemCellTopicTitleBinding>inflateInternal(inflater, R.layout.item_cell_topic_title, null, false, component);
  }

  public static ItemCellTopicTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCellTopicTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for item_cell_topic_title to this type.
    return (ItemCellTopicTitleBinding)bind(component, view, R.layout.item_cell_topic_title);
  }
}
