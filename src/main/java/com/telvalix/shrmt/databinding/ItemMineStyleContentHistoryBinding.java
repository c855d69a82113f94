/*
 * Declares the typed view holder for the item_mine_style_content_history layout. Every inflate and
 * bind overload resolves that one layout resource through ViewDataBinding, using the default
 * component when none is given. The concrete subclass finds the views and hands them to the
 * constructor, which stores them in final fields. The bound MineHistoryItemViewModel is kept in a
 * protected field that only the subclass's setViewModel writes.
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
import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineHistoryItemViewModel;

public abstract class ItemMineStyleContentHistoryBinding extends ViewDataBinding {
  /**
   * Nested binding for the included bottom area; the constructor registers it as contained, so it
   * is tracked as part of this binding.
   */
  @NonNull
  public final ItemBottomCommon2Binding includeBottom;

  @NonNull
  public final XTextView tvValueContent;

  @Bindable
  protected MineHistoryItemViewModel mViewModel;

  protected ItemMineStyleContentHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemBottomCommon2Binding includeBottom, XTextView tvValueContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBottom = includeBottom;
    // Must follow the field assignment because it registers the value just stored; the content
    // text view needs no such step.
    setContainedBinding(this.includeBottom);
    this.tvValueContent = tvValueContent;
  }

  /**
   * The subclass stores the model, marks it dirty with bit 0x2 and requests a rebind.
   */
  public abstract void setViewModel(@Nullable MineHistoryItemViewModel viewModel);

  @Nullable
  public MineHistoryItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMineStyleContentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component; when attachToRoot is false, root only supplies
    // layout params and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths end here with the history item layout id.
    return ViewDataBinding.<ItemMineStyleContentHistoryBinding>inflateInternal(inflater, R.layout.item_mine_style_content_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineStyleContentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMineStyleContentHistoryBinding>inflateInternal(inflater, R.layout.item_mine_style_content_history, null, false, component);
  }

  /**
   * Binds a view already inflated from the history item layout, using the default component.
   */
  public static ItemMineStyleContentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineStyleContentHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the generic binding to this type, so the view must come from the history item layout.
    return (ItemMineStyleContentHistoryBinding)bind(component, view, R.layout.item_mine_style_content_history);
  }
}
