/*
 * Abstract binding for the follow-recommend row, holding final references to its icon, subscribe
 * button and two text views plus the bindable HomeFollowItemViewModel that the subclass applies.
 * The inflate and bind factories all resolve to the data binding library for the same layout
 * resource, differing only in parent, attach flag and component. Overloads that take no component
 * supply DataBindingUtil's default component.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.common.widget.view.XOptionalImgView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.follow.HomeFollowItemViewModel;

public abstract class ItemHomeStyleContentFollowRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final XOptionalImgView tvClickSubscribe;

  @NonNull
  public final XTextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  /**
   * Set only through the subclass's setViewModel; stays null until then, and getViewModel returns
   * it as is.
   */
  @Bindable
  protected HomeFollowItemViewModel mViewModel;

  /**
   * Views are passed in after the subclass has located them; _localFieldCount sizes the base
   * class's table of observable registrations.
   */
  protected ItemHomeStyleContentFollowRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, XOptionalImgView tvClickSubscribe, XTextView tvValue1,
      TextView tvValue2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvClickSubscribe = tvClickSubscribe;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
  }

  /**
   * The subclass implementation stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable HomeFollowItemViewModel viewModel);

  @Nullable
  public HomeFollowItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentFollowRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params, and attachToRoot decides whether the inflated row is added to
    // it immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFollowRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentFollowRecommendBinding>inflateInternal(inflater, R.layout.item_home_style_content_follow_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentFollowRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFollowRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and no attach, so no container layout params are applied.
    return ViewDataBinding.<ItemHomeStyleContentFollowRecommendBinding>inflateInternal(inflater, R.layout.item_home_style_content_follow_recommend, null, false, component);
  }

  public static ItemHomeStyleContentFollowRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentFollowRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casting assumes view came from this layout, so the library yields a binding of this type.
    return (ItemHomeStyleContentFollowRecommendBinding)bind(component, view, R.layout.item_home_style_content_follow_recommend);
  }
}
