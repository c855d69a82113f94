/*
 * Declares the two exposed views and the view model slot for the
 * item_home_style_content_featured_4 layout. It also provides static helpers that create the
 * binding, either by inflating that layout or by binding a view already inflated from it. Every
 * helper without a component argument passes DataBindingUtil.getDefaultComponent() on to the
 * deprecated overload that takes one. setViewModel is abstract; the subclass stores the model in
 * mViewModel and schedules a rebind.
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
import com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel;

public abstract class ItemHomeStyleContentFeatured4Binding extends ViewDataBinding {
  /**
   * Both views are handed in by the subclass constructor and are final, so they are never
   * reassigned.
   */
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final XTextView tvValueContent;

  @Bindable
  protected HomeFeaturedItemViewModel mViewModel;

  protected ItemHomeStyleContentFeatured4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon1, XTextView tvValueContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon1 = ivIcon1;
    this.tvValueContent = tvValueContent;
  }

  public abstract void setViewModel(@Nullable HomeFeaturedItemViewModel viewModel);

  @Nullable
  public HomeFeaturedItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentFeatured4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFeatured4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentFeatured4Binding>inflateInternal(inflater, R.layout.item_home_style_content_featured_4, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentFeatured4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFeatured4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the new view is returned detached
    // from any container.
    return ViewDataBinding.<ItemHomeStyleContentFeatured4Binding>inflateInternal(inflater, R.layout.item_home_style_content_featured_4, null, false, component);
  }

  public static ItemHomeStyleContentFeatured4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentFeatured4Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout; the cast assumes
    // the view came from item_home_style_content_featured_4.
    return (ItemHomeStyleContentFeatured4Binding)bind(component, view, R.layout.item_home_style_content_featured_4);
  }
}
