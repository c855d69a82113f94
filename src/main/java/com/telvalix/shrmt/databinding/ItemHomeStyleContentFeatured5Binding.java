/*
 * Declares three text views and the view model slot for the item_home_style_content_featured_5
 * layout. It also provides static helpers that inflate that layout or bind a view already inflated
 * from it. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to
 * the deprecated overloads that take one. setViewModel is abstract and is left to a subclass.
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

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel;

public abstract class ItemHomeStyleContentFeatured5Binding extends ViewDataBinding {
  /**
   * Like the two fields below, this view is handed in by the subclass constructor and is final, so
   * it refers to the same view for the binding's whole life.
   */
  @NonNull
  public final XTextView tvValueContent;

  @NonNull
  public final TextView tvValueTime;

  @NonNull
  public final TextView tvValueTitle;

  @Bindable
  protected HomeFeaturedItemViewModel mViewModel;

  protected ItemHomeStyleContentFeatured5Binding(Object _bindingComponent, View _root,
      int _localFieldCount, XTextView tvValueContent, TextView tvValueTime, TextView tvValueTitle) {
    // _localFieldCount tells the base class how many observable slots a subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvValueContent = tvValueContent;
    this.tvValueTime = tvValueTime;
    this.tvValueTitle = tvValueTitle;
  }

  public abstract void setViewModel(@Nullable HomeFeaturedItemViewModel viewModel);

  @Nullable
  public HomeFeaturedItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentFeatured5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; root and attachToRoot
    // are passed unchanged to the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFeatured5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentFeatured5Binding>inflateInternal(inflater, R.layout.item_home_style_content_featured_5, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentFeatured5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFeatured5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the new view is returned detached
    // from any container.
    return ViewDataBinding.<ItemHomeStyleContentFeatured5Binding>inflateInternal(inflater, R.layout.item_home_style_content_featured_5, null, false, component);
  }

  public static ItemHomeStyleContentFeatured5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentFeatured5Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout; the cast assumes
    // the view came from item_home_style_content_featured_5.
    return (ItemHomeStyleContentFeatured5Binding)bind(component, view, R.layout.item_home_style_content_featured_5);
  }
}
