/*
 * Gives typed access to the search content item layout: its XTextView for the value text, the
 * included bottom-row binding, and the content item view model. Static factories either inflate
 * R.layout.item_search_style_content_common_wutu or attach to an existing view tree.
 * Component-less overloads forward to the deprecated ones with DataBindingUtil's default
 * component. The concrete subclass implements setViewModel and keeps the included binding in step
 * with this one.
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
import com.telvalix.shrmt.android.ui.search.viewmodel.SearchContentItemViewModel;

public abstract class ItemSearchStyleContentCommonWutuBinding extends ViewDataBinding {
  @NonNull
  public final ItemBottomCommon2Binding includeBottom;

  @NonNull
  public final XTextView tvValueContent;

  @Bindable
  protected SearchContentItemViewModel mViewModel;

  protected ItemSearchStyleContentCommonWutuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemBottomCommon2Binding includeBottom, XTextView tvValueContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBottom = includeBottom;
    // Registers the include as a child of this binding so that it is rebound together with its
    // parent.
    setContainedBinding(this.includeBottom);
    this.tvValueContent = tvValueContent;
  }

  public abstract void setViewModel(@Nullable SearchContentItemViewModel viewModel);

  @Nullable
  public SearchContentItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSearchStyleContentCommonWutuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchStyleContentCommonWutuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemSearchStyleContentCommonWutuBinding>inflateInternal(inflater, R.layout.item_search_style_content_common_wutu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchStyleContentCommonWutuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchStyleContentCommonWutuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is detached and has no parent layout parameters.
    return ViewDataBinding.<ItemSearchStyleContentCommonWutuBinding>inflateInternal(inflater, R.layout.item_search_style_content_common_wutu, null, false, component);
  }

  public static ItemSearchStyleContentCommonWutuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchStyleContentCommonWutuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to an existing view tree under the item_search_style_content_common_wutu layout id
    // and casts the result to this type.
    return (ItemSearchStyleContentCommonWutuBinding)bind(component, view, R.layout.item_search_style_content_common_wutu);
  }
}
