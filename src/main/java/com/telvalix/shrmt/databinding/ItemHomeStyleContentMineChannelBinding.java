/*
 * Abstract binding for the mine-channel row, exposing its icon, text view and two plain line views
 * as final fields and holding the bindable HomeMineChannelItemViewModel for a subclass to apply.
 * The static inflate and bind factories all resolve to the data binding library with the same
 * layout resource, differing only in parent, attach flag and component. Overloads without a
 * component fill in DataBindingUtil's default component.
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
import com.telvalix.shrmt.android.ui.home.channel.HomeMineChannelItemViewModel;

public abstract class ItemHomeStyleContentMineChannelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final XTextView tvValue;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Written by the subclass's setViewModel; null until a model is set, and getViewModel hands it
   * back unchanged.
   */
  @Bindable
  protected HomeMineChannelItemViewModel mViewModel;

  /**
   * The subclass locates the views and passes them in; _localFieldCount tells the base class how
   * many observables it may register.
   */
  protected ItemHomeStyleContentMineChannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, XTextView tvValue, View viewLine1, View viewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvValue = tvValue;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  /**
   * Left to a subclass, which is expected to store the model and request a rebind.
   */
  public abstract void setViewModel(@Nullable HomeMineChannelItemViewModel viewModel);

  @Nullable
  public HomeMineChannelItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentMineChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the row, and attachToRoot decides whether the row is added
    // to it right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentMineChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentMineChannelBinding>inflateInternal(inflater, R.layout.item_home_style_content_mine_channel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentMineChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentMineChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the row gets no layout params from a container.
    return ViewDataBinding.<ItemHomeStyleContentMineChannelBinding>inflateInternal(inflater, R.layout.item_home_style_content_mine_channel, null, false, component);
  }

  public static ItemHomeStyleContentMineChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentMineChannelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from this layout, so the library returns a
    // binding of this type.
    return (ItemHomeStyleContentMineChannelBinding)bind(component, view, R.layout.item_home_style_content_mine_channel);
  }
}
