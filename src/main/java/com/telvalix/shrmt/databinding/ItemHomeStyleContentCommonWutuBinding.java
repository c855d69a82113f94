/*
 * Binds the item_home_style_content_common_wutu layout to a typed object. It exposes the included
 * bottom-bar binding and the content text view as fields, and it holds the bindable
 * HomeCommonItemViewModel. Every static inflate and bind entry point funnels into
 * ViewDataBinding's inflateInternal or bind with this layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). setViewModel is left abstract so the
 * concrete subclass can record dirty state and schedule a rebind.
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
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel;

public abstract class ItemHomeStyleContentCommonWutuBinding extends ViewDataBinding {
  @NonNull
  public final ItemBottomCommon1Binding includeBottom;

  @NonNull
  public final XTextView tvValueContent;

  @Bindable
  protected HomeCommonItemViewModel mViewModel;

  protected ItemHomeStyleContentCommonWutuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemBottomCommon1Binding includeBottom, XTextView tvValueContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBottom = includeBottom;
    // Marks this binding as the container of the included binding, so the child's rebind requests
    // are routed through this parent rather than run on their own.
    setContainedBinding(this.includeBottom);
    this.tvValueContent = tvValueContent;
  }

  /**
   * Implementations must store the model in mViewModel, because getViewModel reads only that
   * field.
   */
  public abstract void setViewModel(@Nullable HomeCommonItemViewModel viewModel);

  @Nullable
  public HomeCommonItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentCommonWutuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentCommonWutuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments follow LayoutInflater rules: when attachToRoot is false,
    // root only supplies layout params and the inflated view stays detached.
    return ViewDataBinding.<ItemHomeStyleContentCommonWutuBinding>inflateInternal(inflater, R.layout.item_home_style_content_common_wutu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentCommonWutuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentCommonWutuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and gets no parent layout
    // params.
    return ViewDataBinding.<ItemHomeStyleContentCommonWutuBinding>inflateInternal(inflater, R.layout.item_home_style_content_common_wutu, null, false, component);
  }

  public static ItemHomeStyleContentCommonWutuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentCommonWutuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Maps an already inflated view of this layout onto a binding; the layout id picks the
    // concrete class, which is what makes the cast hold.
    return (ItemHomeStyleContentCommonWutuBinding)bind(component, view, R.layout.item_home_style_content_common_wutu);
  }
}
