/*
 * Binds the item_home_style_content_featured_1 layout to a typed object with an icon ImageView and
 * a content text view, and it holds a bindable HomeFeaturedItemViewModel. Unlike the common item
 * bindings, this one has no included layout, so the constructor only stores the two views. All
 * static inflate and bind overloads resolve to ViewDataBinding's inflateInternal or bind with this
 * layout id. The component-less overloads pass DataBindingUtil.getDefaultComponent().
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

public abstract class ItemHomeStyleContentFeatured1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final XTextView tvValueContent;

  @Bindable
  protected HomeFeaturedItemViewModel mViewModel;

  protected ItemHomeStyleContentFeatured1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, XTextView tvValueContent) {
    // The local field count comes from the concrete subclass and says how many observable fields
    // this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvValueContent = tvValueContent;
  }

  /**
   * A concrete subclass must store the model in mViewModel, because getViewModel returns that
   * field.
   */
  public abstract void setViewModel(@Nullable HomeFeaturedItemViewModel viewModel);

  @Nullable
  public HomeFeaturedItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentFeatured1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFeatured1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout params and the view is returned
    // detached.
    return ViewDataBinding.<ItemHomeStyleContentFeatured1Binding>inflateInternal(inflater, R.layout.item_home_style_content_featured_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentFeatured1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFeatured1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the root view is detached and gets no parent layout params.
    return ViewDataBinding.<ItemHomeStyleContentFeatured1Binding>inflateInternal(inflater, R.layout.item_home_style_content_featured_1, null, false, component);
  }

  public static ItemHomeStyleContentFeatured1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentFeatured1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view inflated from this layout; the layout id picks the concrete class, so
    // the cast succeeds for such views.
    return (ItemHomeStyleContentFeatured1Binding)bind(component, view, R.layout.item_home_style_content_featured_1);
  }
}
