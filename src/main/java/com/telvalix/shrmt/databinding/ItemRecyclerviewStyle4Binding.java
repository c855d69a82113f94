/*
 * Gives typed access to the item_recyclerview_style_4 layout and exposes only its RecyclerView. No
 * view-model variable is declared, so nothing in this binding configures the list. The inflate
 * overloads and bind all reach ViewDataBinding with this layout id. Those without a component
 * supply DataBindingUtil.getDefaultComponent().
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
 * Binding for item_recyclerview_style_4. A plain list.
 */
public abstract class ItemRecyclerviewStyle4Binding extends ViewDataBinding {
  /**
   * Set once, from the view the subclass found under R.id.recycler_view.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The subclass passes 0 observable slots.
   */
  protected ItemRecyclerviewStyle4Binding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Default component; root may be null when not attaching.
   */
  @NonNull
  public static ItemRecyclerviewStyle4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component and this layout id directly to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ItemRecyclerviewStyle4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecyclerviewStyle4Binding>inflateInternal(inflater, R.layout.item_recyclerview_style_4, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ItemRecyclerviewStyle4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecyclerviewStyle4Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRecyclerviewStyle4Binding>inflateInternal(inflater, R.layout.item_recyclerview_style_4, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating a new one.
   */
  public static ItemRecyclerviewStyle4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base result is cast, so the view must come from this layout.
   */
  @Deprecated
  public static ItemRecyclerviewStyle4Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecyclerviewStyle4Binding)bind(component, view, R.layout.item_recyclerview_style_4);
  }
}
