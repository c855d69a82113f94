/*
 * Declares the five views exposed by the item_home_style_content_featured_3 layout, a FrameLayout
 * named ivIcon1 among them, and the HomeFeaturedItemViewModel it binds to, leaving setViewModel to
 * the concrete binding. Every static inflate and bind method resolves to
 * item_home_style_content_featured_3, and the overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel;

public abstract class ItemHomeStyleContentFeatured3Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final XTextView tvValueContent;

  @NonNull
  public final TextView tvValueName;

  /**
   * Set through setViewModel and read back by getViewModel; it is null until a view model is set.
   */
  @Bindable
  protected HomeFeaturedItemViewModel mViewModel;

  /**
   * The five views come from the concrete binding's mapped array, and _localFieldCount is how many
   * observables that binding tracks.
   */
  protected ItemHomeStyleContentFeatured3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout ivIcon1, ImageView ivIcon2, ImageView ivIcon3,
      XTextView tvValueContent, TextView tvValueName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.tvValueContent = tvValueContent;
    this.tvValueName = tvValueName;
  }

  public abstract void setViewModel(@Nullable HomeFeaturedItemViewModel viewModel);

  @Nullable
  public HomeFeaturedItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentFeatured3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFeatured3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, also becomes the parent of
    // the inflated view.
    return ViewDataBinding.<ItemHomeStyleContentFeatured3Binding>inflateInternal(inflater, R.layout.item_home_style_content_featured_3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentFeatured3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFeatured3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is returned detached, so the caller must add the root view to a parent itself.
    return ViewDataBinding.<ItemHomeStyleContentFeatured3Binding>inflateInternal(inflater, R.layout.item_home_style_content_featured_3, null, false, component);
  }

  public static ItemHomeStyleContentFeatured3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentFeatured3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from item_home_style_content_featured_3 and casts the result
    // to this type.
    return (ItemHomeStyleContentFeatured3Binding)bind(component, view, R.layout.item_home_style_content_featured_3);
  }
}
