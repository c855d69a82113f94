/*
 * Declares the typed view handles and the view-model slot for the three-image home item layout. It
 * also offers static inflate and bind factories that resolve to that layout resource. The
 * constructor stores the views found by the concrete subclass and registers the bottom include as
 * a contained binding. setViewModel is left abstract so the subclass can mark itself dirty and
 * schedule a rebind.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel;

public abstract class ItemHomeStyleContentCommonDuotuBinding extends ViewDataBinding {
  /**
   * This is the binding of the included bottom layout, not a view. The subclass forwards its
   * lifecycle owner, invalidation and execution to it.
   */
  @NonNull
  public final ItemBottomCommon1Binding includeBottom;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final XTextView tvValueContent;

  /**
   * Kept protected so the subclass setter can assign it. getViewModel returns it as is, which is
   * null until a model is set.
   */
  @Bindable
  protected HomeCommonItemViewModel mViewModel;

  protected ItemHomeStyleContentCommonDuotuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemBottomCommon1Binding includeBottom, ImageView ivIcon1,
      ImageView ivIcon2, ImageView ivIcon3, XTextView tvValueContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBottom = includeBottom;
    // Linking the child binding to this one lets the two bindings be driven together.
    setContainedBinding(this.includeBottom);
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.tvValueContent = tvValueContent;
  }

  public abstract void setViewModel(@Nullable HomeCommonItemViewModel viewModel);

  @Nullable
  public HomeCommonItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentCommonDuotuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set in DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentCommonDuotuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentCommonDuotuBinding>inflateInternal(inflater, R.layout.item_home_style_content_common_duotu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentCommonDuotuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentCommonDuotuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<ItemHomeStyleContentCommonDuotuBinding>inflateInternal(inflater, R.layout.item_home_style_content_common_duotu, null, false, component);
  }

  public static ItemHomeStyleContentCommonDuotuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentCommonDuotuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of item_home_style_content_common_duotu, since the layout id given
    // here decides which binding class is created.
    return (ItemHomeStyleContentCommonDuotuBinding)bind(component, view, R.layout.item_home_style_content_common_duotu);
  }
}
