/*
 * Declares the typed binding for the item_home_style_content_featured_8 layout. It exposes twelve
 * views as final fields and holds the bindable HomeFeaturedItemViewModel, which a concrete
 * subclass must set through setViewModel. The static inflate and bind methods pass this layout's
 * resource id to the data binding runtime and cast the result to this type. The overloads without
 * a component argument forward to the deprecated ones with DataBindingUtil's default component.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel;

public abstract class ItemHomeStyleContentFeatured8Binding extends ViewDataBinding {

   public final ImageView ivIcon1;

   public final ImageView ivIcon2;

   public final ImageView ivIcon3;

   public final LinearLayout llytClickMore;

   public final LinearLayout llytTitleBar1;

   public final LinearLayout llytTitleBar2;

   public final RelativeLayout rl1;

   public final RelativeLayout rl2;

   public final TextView tvValue1;

   public final XTextView tvValue2;

   public final TextView tvValue3;

   public final XTextView tvValue4;

    /**
     * Stored by the subclass's setViewModel; getViewModel simply returns it and gives null until a
     * view model has been set.
     */
    @Bindable
    protected HomeFeaturedItemViewModel mViewModel; // 变量 HomeFeaturedItemViewModel viewModel


  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable listener slots
   * the subclass will use. The views arrive already cast from the subclass's bindings array.
   */
  protected ItemHomeStyleContentFeatured8Binding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView ivIcon1
    , ImageView ivIcon2
    , ImageView ivIcon3
    , LinearLayout llytClickMore
    , LinearLayout llytTitleBar1
    , LinearLayout llytTitleBar2
    , RelativeLayout rl1
    , RelativeLayout rl2
    , TextView tvValue1
    , XTextView tvValue2
    , TextView tvValue3
    , XTextView tvValue4
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.llytClickMore = llytClickMore;
    this.llytTitleBar1 = llytTitleBar1;
    this.llytTitleBar2 = llytTitleBar2;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
  }

  /**
   * Implementations store the view model, mark it dirty and request a rebind. Null is allowed and
   * clears what the bound views show.
   */
  public abstract void setViewModel(@Nullable HomeFeaturedItemViewModel viewModel);

  @Nullable
  public HomeFeaturedItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout into root and attaches it only when attachToRoot is true, using the
   * default binding component.
   */
  @NonNull
    public static ItemHomeStyleContentFeatured8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Deprecated
    public static ItemHomeStyleContentFeatured8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The cast holds only because inflateInternal is given this class's own layout id, so the
        // runtime builds the matching subclass.
        return (ItemHomeStyleContentFeatured8Binding)inflateInternal(inflater, R.layout.item_home_style_content_featured_8, root, attachToRoot, component);
    }

  /**
   * Inflates with no parent and no attachment, so layout params from a parent are not applied.
   */
  @NonNull
    public static ItemHomeStyleContentFeatured8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Deprecated
    public static ItemHomeStyleContentFeatured8Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemHomeStyleContentFeatured8Binding)inflateInternal(inflater, R.layout.item_home_style_content_featured_8, null, false, component);
    }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  @NonNull
    public static ItemHomeStyleContentFeatured8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomeStyleContentFeatured8Binding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from item_home_style_content_featured_8; the layout id is passed so
        // the runtime can check it and create the right binding.
        return (ItemHomeStyleContentFeatured8Binding)bind(component, view, R.layout.item_home_style_content_featured_8);
    }

}
