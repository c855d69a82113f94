/*
 * Gives typed access to the item_bottom_common_1 layout: a public handle to its time TextView, a
 * bindable release date string and a bindable share click command. The fields are only stored
 * here. The subclass setter for each value marks it dirty and schedules a rebind, and the getters
 * read the stored field back. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * this one layout id, so callers get whatever binding class the library maps to that layout.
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

import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.R;

public abstract class ItemBottomCommon1Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvValueTime;

  @Bindable
  protected String mReleaseDate;

  @Bindable
  protected BindingCommand mOnClickShare;

  protected ItemBottomCommon1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvValueTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvValueTime = tvValueTime;
  }

  /**
   * The implementation flags only the date, so a later binding pass refreshes the time view and
   * leaves the share button as it is.
   */
  public abstract void setReleaseDate(@Nullable String releaseDate);

  @Nullable
  public String getReleaseDate() {
    return mReleaseDate;
  }

  public abstract void setOnClickShare(@Nullable BindingCommand onClickShare);

  @Nullable
  public BindingCommand getOnClickShare() {
    return mOnClickShare;
  }

  @NonNull
  public static ItemBottomCommon1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component, so plain callers never supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomCommon1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBottomCommon1Binding>inflateInternal(inflater, R.layout.item_bottom_common_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBottomCommon1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomCommon1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so the caller must add the returned
    // root to a container itself.
    return ViewDataBinding.<ItemBottomCommon1Binding>inflateInternal(inflater, R.layout.item_bottom_common_1, null, false, component);
  }

  @NonNull
  public static ItemBottomCommon1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomCommon1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_bottom_common_1 layout, because the cast assumes the
    // binding found for it is this type.
    return (ItemBottomCommon1Binding)bind(component, view, R.layout.item_bottom_common_1);
  }
}
