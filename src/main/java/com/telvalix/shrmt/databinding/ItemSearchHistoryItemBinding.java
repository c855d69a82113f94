/*
 * Gives typed access to the search-history item layout: its single text view and the item view
 * model. Static factories either inflate R.layout.item_search_history_item or attach to a view
 * that is already inflated. The overloads without a component fill in DataBindingUtil's default
 * component and forward to the deprecated overloads that take one. The abstract setViewModel
 * leaves storing the model and scheduling a rebind to the concrete subclass.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.search.viewmodel.SearchHistoryItemViewModel;

public abstract class ItemSearchHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @Bindable
  protected SearchHistoryItemViewModel mViewModel;

  protected ItemSearchHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  public abstract void setViewModel(@Nullable SearchHistoryItemViewModel viewModel);

  @Nullable
  public SearchHistoryItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemSearchHistoryItemBinding>inflateInternal(inflater, R.layout.item_search_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<ItemSearchHistoryItemBinding>inflateInternal(inflater, R.layout.item_search_history_item, null, false, component);
  }

  public static ItemSearchHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree under the item_search_history_item layout id and casts the
    // result to this type.
    return (ItemSearchHistoryItemBinding)bind(component, view, R.layout.item_search_history_item);
  }
}
