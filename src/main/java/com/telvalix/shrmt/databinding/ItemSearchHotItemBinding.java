/*
 * Gives typed access to the hot-search item layout: its XTextView content view and the hot-item
 * view model. Static factories either inflate R.layout.item_search_hot_item or attach to a view
 * that is already inflated. Component-less overloads forward to the deprecated ones with
 * DataBindingUtil's default component. Storing the model and scheduling a rebind are left to the
 * concrete subclass through the abstract setViewModel.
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
import com.telvalix.shrmt.android.ui.search.viewmodel.SearchHotItemViewModel;

public abstract class ItemSearchHotItemBinding extends ViewDataBinding {
  @NonNull
  public final XTextView tvContent;

  @Bindable
  protected SearchHotItemViewModel mViewModel;

  protected ItemSearchHotItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  public abstract void setViewModel(@Nullable SearchHotItemViewModel viewModel);

  @Nullable
  public SearchHotItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSearchHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemSearchHotItemBinding>inflateInternal(inflater, R.layout.item_search_hot_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is detached and has no parent layout parameters.
    return ViewDataBinding.<ItemSearchHotItemBinding>inflateInternal(inflater, R.layout.item_search_hot_item, null, false, component);
  }

  public static ItemSearchHotItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchHotItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view tree under the item_search_hot_item layout id and casts the
    // result to this type.
    return (ItemSearchHotItemBinding)bind(component, view, R.layout.item_search_hot_item);
  }
}
