/*
 * Declares the binding for the item_bottom_video_1 layout. It exposes the tvValueTime view and
 * holds two bindable strings, a label name and a release date, whose setters are abstract so the
 * concrete subclass can record each change and schedule a rebind. The getters return the stored
 * fields directly. The static inflate overloads create the layout and its binding together through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated; the shorter
 * overloads pass DataBindingUtil's default component.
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

public abstract class ItemBottomVideo1Binding extends ViewDataBinding {
  /**
   * Set once from the constructor argument and public, so callers can reach the view without a
   * lookup.
   */
  @NonNull
  public final TextView tvValueTime;

  /**
   * Written only by the subclass setter, which also marks it dirty; here it is just read back by
   * getLabelName.
   */
  @Bindable
  protected String mLabelName;

  @Bindable
  protected String mReleaseDate;

  protected ItemBottomVideo1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvValueTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvValueTime = tvValueTime;
  }

  public abstract void setLabelName(@Nullable String labelName);

  @Nullable
  public String getLabelName() {
    return mLabelName;
  }

  public abstract void setReleaseDate(@Nullable String releaseDate);

  @Nullable
  public String getReleaseDate() {
    return mReleaseDate;
  }

  @NonNull
  public static ItemBottomVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths inflate the
    // same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBottomVideo1Binding>inflateInternal(inflater, R.layout.item_bottom_video_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBottomVideo1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view stays detached until
    // the caller adds it.
    return ViewDataBinding.<ItemBottomVideo1Binding>inflateInternal(inflater, R.layout.item_bottom_video_1, null, false, component);
  }

  public static ItemBottomVideo1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomVideo1Binding bind(@NonNull View view, @Nullable Object component) {
    // The binding that ViewDataBinding.bind returns for this layout id is cast to this type.
    return (ItemBottomVideo1Binding)bind(component, view, R.layout.item_bottom_video_1);
  }
}
