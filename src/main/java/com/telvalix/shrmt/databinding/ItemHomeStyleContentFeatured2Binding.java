/*
 * Declares the views that the item_home_style_content_featured_2 layout exposes and the
 * HomeFeaturedItemViewModel it binds to, with setViewModel left to the concrete binding. Every
 * static inflate and bind method ends at that layout resource, and the overloads without a
 * component pass DataBindingUtil's default component.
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
import com.telvalix.common.widget.view.XOptionalImgView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel;

public abstract class ItemHomeStyleContentFeatured2Binding extends ViewDataBinding {
  @NonNull
  public final XOptionalImgView ivClickSubscribe;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final XTextView tvValueTitle;

  /**
   * Holds the view model last given to setViewModel; getViewModel returns it, and it is null until
   * one is set.
   */
  @Bindable
  protected HomeFeaturedItemViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the concrete binding tracks; the three views
   * come from that binding's mapped array.
   */
  protected ItemHomeStyleContentFeatured2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, XOptionalImgView ivClickSubscribe, ImageView ivIcon,
      XTextView tvValueTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClickSubscribe = ivClickSubscribe;
    this.ivIcon = ivIcon;
    this.tvValueTitle = tvValueTitle;
  }

  public abstract void setViewModel(@Nullable HomeFeaturedItemViewModel viewModel);

  @Nullable
  public HomeFeaturedItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentFeatured2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFeatured2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, also becomes the parent of
    // the inflated view.
    return ViewDataBinding.<ItemHomeStyleContentFeatured2Binding>inflateInternal(inflater, R.layout.item_home_style_content_featured_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentFeatured2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFeatured2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentFeatured2Binding>inflateInternal(inflater, R.layout.item_home_style_content_featured_2, null, false, component);
  }

  public static ItemHomeStyleContentFeatured2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentFeatured2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from item_home_style_content_featured_2 and casts the result
    // to this type.
    return (ItemHomeStyleContentFeatured2Binding)bind(component, view, R.layout.item_home_style_content_featured_2);
  }
}
