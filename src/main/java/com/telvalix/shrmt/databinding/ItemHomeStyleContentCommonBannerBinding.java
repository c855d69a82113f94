/*
 * Gives typed access to the banner item layout: one CommonBannerView plus a
 * HomeBannerItemViewModel for the subclass to apply. Callers get an instance from inflate or bind.
 * Each of these finds R.layout.item_home_style_content_common_banner through ViewDataBinding. The
 * caller then passes the model to setViewModel. That setter is abstract, so the concrete subclass
 * decides how the new model marks it dirty and when binding runs.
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

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeBannerItemViewModel;
import com.telvalix.shrmt.android.ui.widget.CommonBannerView;

public abstract class ItemHomeStyleContentCommonBannerBinding extends ViewDataBinding {
  @NonNull
  public final CommonBannerView bannerView;

  /**
   * Only the subclass setter writes this field. getViewModel returns it unchanged, so it stays
   * null until a model is set, or becomes null again when null is passed.
   */
  @Bindable
  protected HomeBannerItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, and it is handed
   * straight to ViewDataBinding. The view comes already located by the subclass.
   */
  protected ItemHomeStyleContentCommonBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonBannerView bannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
  }

  public abstract void setViewModel(@Nullable HomeBannerItemViewModel viewModel);

  @Nullable
  public HomeBannerItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
   * params and the view is not added to it.
   */
  @NonNull
  public static ItemHomeStyleContentCommonBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeStyleContentCommonBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentCommonBannerBinding>inflateInternal(inflater, R.layout.item_home_style_content_common_banner, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so no container supplies layout params for the
   * root view.
   */
  @NonNull
  public static ItemHomeStyleContentCommonBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomeStyleContentCommonBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentCommonBannerBinding>inflateInternal(inflater, R.layout.item_home_style_content_common_banner, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout. The base result is cast to this type.
   */
  @NonNull
  public static ItemHomeStyleContentCommonBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentCommonBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemHomeStyleContentCommonBannerBinding)bind(component, view, R.layout.item_home_style_content_common_banner);
  }
}
