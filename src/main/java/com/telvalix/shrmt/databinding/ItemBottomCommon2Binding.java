/*
 * Gives typed access to the item_bottom_common_2 layout: a public handle to its time TextView and
 * one bindable release date string. The subclass setter stores the date, flags it and schedules a
 * rebind, and the getter only returns the stored field. The static inflate and bind overloads all
 * pass this layout id to the data binding library. Versions without a component argument use the
 * default component.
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

import com.telvalix.shrmt.R;

public abstract class ItemBottomCommon2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvValueTime;

  @Bindable
  protected String mReleaseDate;

  protected ItemBottomCommon2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvValueTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvValueTime = tvValueTime;
  }

  /**
   * The concrete setter is the only path that marks the date dirty, so writing mReleaseDate
   * directly does not refresh the view.
   */
  public abstract void setReleaseDate(@Nullable String releaseDate);

  @Nullable
  public String getReleaseDate() {
    return mReleaseDate;
  }

  @NonNull
  public static ItemBottomCommon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomCommon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBottomCommon2Binding>inflateInternal(inflater, R.layout.item_bottom_common_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBottomCommon2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomCommon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBottomCommon2Binding>inflateInternal(inflater, R.layout.item_bottom_common_2, null, false, component);
  }

  @NonNull
  public static ItemBottomCommon2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomCommon2Binding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an item_bottom_common_2 layout, since the result is cast to this
    // type.
    return (ItemBottomCommon2Binding)bind(component, view, R.layout.item_bottom_common_2);
  }
}
