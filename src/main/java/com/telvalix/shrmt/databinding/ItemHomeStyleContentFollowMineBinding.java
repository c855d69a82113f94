/*
 * Abstract binding for the follow-mine row: it exposes the icon, subscribe button and two text
 * views as final fields and holds the bindable HomeFollowItemViewModel that the subclass applies.
 * Every static inflate and bind factory resolves to the data binding library with the same layout
 * resource, differing only in parent, attach flag and component. The overloads without a component
 * pass the default component from DataBindingUtil.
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

public abstract class ItemHomeStyleContentFollowMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final XOptionalImgView tvClickSubscribe;

  @NonNull
  public final XTextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  /**
   * Assigned by the subclass's setViewModel; getViewModel returns it unchanged, so it is null
   * until a model is set.
   */
  @Bindable
  protected HomeFollowItemViewModel mViewModel;

  /**
   * The views arrive already located by the subclass; _localFieldCount tells the base class how
   * many observables may be registered.
   */
  protected ItemHomeStyleContentFollowMineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, XOptionalImgView tvClickSubscribe, XTextView tvValue1,
      TextView tvValue2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvClickSubscribe = tvClickSubscribe;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
  }

  /**
   * Implemented in the subclass, where it also marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable HomeFollowItemViewModel viewModel);

  @Nullable
  public HomeFollowItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentFollowMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated row, and attachToRoot decides whether the row
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFollowMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentFollowMineBinding>inflateInternal(inflater, R.layout.item_home_style_content_follow_mine, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentFollowMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFollowMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the row is inflated without layout params from a container.
    return ViewDataBinding.<ItemHomeStyleContentFollowMineBinding>inflateInternal(inflater, R.layout.item_home_style_content_follow_mine, null, false, component);
  }

  public static ItemHomeStyleContentFollowMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentFollowMineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from this same layout, so the library returns a binding
    // of this type.
    return (ItemHomeStyleContentFollowMineBinding)bind(component, view, R.layout.item_home_style_content_follow_mine);
  }
}
