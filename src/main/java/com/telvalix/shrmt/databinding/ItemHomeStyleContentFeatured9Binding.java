/*
 * Declares the typed binding for the item_home_style_content_featured_9 layout. It exposes two
 * images, a click-more container and an XTextView, and holds the bindable
 * HomeFeaturedItemViewModel, which a concrete subclass must set through setViewModel. The static
 * inflate and bind methods hand this layout's id to the data binding runtime and cast the binding
 * it returns. The overloads without a component forward to the deprecated ones with
 * DataBindingUtil's default component.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel;

public abstract class ItemHomeStyleContentFeatured9Binding extends ViewDataBinding {

   public final ImageView ivIcon;

   public final ImageView ivIcon1;

   public final LinearLayout llytClickMore;

   public final XTextView tvValueContent;

    @Bindable
    protected HomeFeaturedItemViewModel mViewModel; // 变量 HomeFeaturedItemViewModel viewModel


  /**
   * The four views arrive already cast by the subclass. _localFieldCount sets how many observable
   * listener slots ViewDataBinding reserves.
   */
  protected ItemHomeStyleContentFeatured9Binding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView ivIcon
    , ImageView ivIcon1
    , LinearLayout llytClickMore
    , XTextView tvValueContent
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivIcon1 = ivIcon1;
    this.llytClickMore = llytClickMore;
    this.tvValueContent = tvValueContent;
  }

  public abstract void setViewModel(@Nullable HomeFeaturedItemViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null if nothing has been set yet.
   */
  @Nullable
  public HomeFeaturedItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates into root, attaching only when attachToRoot is true, with the default component.
   */
  @NonNull
    public static ItemHomeStyleContentFeatured9Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Deprecated
    public static ItemHomeStyleContentFeatured9Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return (ItemHomeStyleContentFeatured9Binding)inflateInternal(inflater, R.layout.item_home_style_content_featured_9, root, attachToRoot, component);
    }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
    public static ItemHomeStyleContentFeatured9Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Deprecated
    public static ItemHomeStyleContentFeatured9Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemHomeStyleContentFeatured9Binding)inflateInternal(inflater, R.layout.item_home_style_content_featured_9, null, false, component);
    }

  /**
   * Wraps an existing view of this layout, using the default component.
   */
  @NonNull
    public static ItemHomeStyleContentFeatured9Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeStyleContentFeatured9Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when the view was inflated from
        // item_home_style_content_featured_9, whose id is passed for the lookup.
        return (ItemHomeStyleContentFeatured9Binding)bind(component, view, R.layout.item_home_style_content_featured_9);
    }

}
