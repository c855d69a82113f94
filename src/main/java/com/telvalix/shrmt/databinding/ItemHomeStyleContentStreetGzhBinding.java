/*
 * Declares the typed view holder for the item_home_style_content_street_gzh layout. It exposes
 * four views and a nullable HomeStreetItemViewModel, which subclasses push into those views. The
 * static inflate methods build a new view tree from that layout, while bind wraps a view tree that
 * already exists. The shorter overloads fall through to the default binding component.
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
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.street.HomeStreetItemViewModel;

public abstract class ItemHomeStyleContentStreetGzhBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView tvClickSubscribe;

  @NonNull
  public final XTextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  /**
   * Only the subclass's setViewModel writes this field. getViewModel returns whatever was last
   * stored, which is null until the first set.
   */
  @Bindable
  protected HomeStreetItemViewModel mViewModel;

  protected ItemHomeStyleContentStreetGzhBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, ImageView tvClickSubscribe, XTextView tvValue1,
      TextView tvValue2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvClickSubscribe = tvClickSubscribe;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
  }

  /**
   * Implementations both store the model and schedule a rebind. Assigning mViewModel directly
   * would skip the view update.
   */
  public abstract void setViewModel(@Nullable HomeStreetItemViewModel viewModel);

  @Nullable
  public HomeStreetItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentStreetGzhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout parameters and the returned tree stays
    // detached. With true, the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentStreetGzhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentStreetGzhBinding>inflateInternal(inflater, R.layout.item_home_style_content_street_gzh, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentStreetGzhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentStreetGzhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mean the returned tree has no parent and gets no layout parameters
    // from one.
    return ViewDataBinding.<ItemHomeStyleContentStreetGzhBinding>inflateInternal(inflater, R.layout.item_home_style_content_street_gzh, null, false, component);
  }

  public static ItemHomeStyleContentStreetGzhBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentStreetGzhBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from this same layout id, because the lookup is
    // keyed on it.
    return (ItemHomeStyleContentStreetGzhBinding)bind(component, view, R.layout.item_home_style_content_street_gzh);
  }
}
