/*
 * Typed binding for the detailed view flipper item. It exposes only the text view and declares no
 * view-model variable, so it has neither a setter nor a getter. The inflate and bind overloads all
 * pass the same layout id to the data-binding library, using the default component unless one is
 * supplied.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;

public abstract class ItemHomeStyleDetailedViewFlipperBinding extends ViewDataBinding {
  @NonNull
  public final XTextView tvValueContent;

  protected ItemHomeStyleDetailedViewFlipperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XTextView tvValueContent) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fixed at construction from the tv_value_content view the implementation maps.
    this.tvValueContent = tvValueContent;
  }

  @NonNull
  public static ItemHomeStyleDetailedViewFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleDetailedViewFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false only borrows root's layout parameters.
    return ViewDataBinding.<ItemHomeStyleDetailedViewFlipperBinding>inflateInternal(inflater, R.layout.item_home_style_detailed_view_flipper, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleDetailedViewFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleDetailedViewFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters apply.
    return ViewDataBinding.<ItemHomeStyleDetailedViewFlipperBinding>inflateInternal(inflater, R.layout.item_home_style_detailed_view_flipper, null, false, component);
  }

  public static ItemHomeStyleDetailedViewFlipperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleDetailedViewFlipperBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires a view inflated from item_home_style_detailed_view_flipper.
    return (ItemHomeStyleDetailedViewFlipperBinding)bind(component, view, R.layout.item_home_style_detailed_view_flipper);
  }
}
