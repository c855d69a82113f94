/*
 * Provides a typed handle on the featured shortcut layout, obtained by inflating it through the
 * inflate overloads or by wrapping an inflated view through bind. All of these pass
 * R.layout.item_home_style_content_featured_shortcut to a ViewDataBinding helper. The overloads
 * without a component supply DataBindingUtil's default one and forward to the deprecated variants.
 * The HomeFeaturedItemViewModel is held in a protected bindable field that only a subclass's
 * setViewModel writes, and getViewModel reads it.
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

/**
 * Binding for item_home_style_content_featured_shortcut. A shortcut item of the featured page.
 */
public abstract class ItemHomeStyleContentFeaturedShortcutBinding extends ViewDataBinding {
  /**
   * Null until setViewModel has stored a value.
   */
  @Bindable
  protected com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel mViewModel;

  protected ItemHomeStyleContentFeaturedShortcutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel viewModel);

  @Nullable
  public com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentFeaturedShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component. With attachToRoot false, root gives only layout parameters
    // and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFeaturedShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentFeaturedShortcutBinding>inflateInternal(inflater, R.layout.item_home_style_content_featured_shortcut, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentFeaturedShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentFeaturedShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent, so the view is returned detached and without layout parameters from a
    // parent.
    return ViewDataBinding.<ItemHomeStyleContentFeaturedShortcutBinding>inflateInternal(inflater, R.layout.item_home_style_content_featured_shortcut, null, false, component);
  }

  public static ItemHomeStyleContentFeaturedShortcutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentFeaturedShortcutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the base bind call returns for this layout id and the given view.
    return (ItemHomeStyleContentFeaturedShortcutBinding)bind(component, view, R.layout.item_home_style_content_featured_shortcut);
  }
}
