/*
 * Declares the typed binding for the item_bottom_av_1 layout. It exposes the release-time TextView
 * and holds two bindable inputs, a release date string and a share command. Its static factories
 * inflate the layout or attach to an existing view. The setters are abstract: the subclass
 * implements them to store the value and schedule a rebind. Every factory overload resolves to
 * inflateInternal or bind with the item_bottom_av_1 layout id.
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

public abstract class ItemBottomAv1Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvValueTime;

  /**
   * Can be null. The subclass passes it unchanged to the text view adapter during a rebind.
   */
  @Bindable
  protected String mReleaseDate;

  /**
   * The command the subclass attaches as the share button's click handler. A null value is passed
   * along as is.
   */
  @Bindable
  protected BindingCommand mOnClickShare;

  /**
   * The subclass locates tvValueTime and passes it in. _localFieldCount is the number of
   * observable fields the subclass watches.
   */
  protected ItemBottomAv1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvValueTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvValueTime = tvValueTime;
  }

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
  public static ItemBottomAv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot false, root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBottomAv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both four-argument and two-argument overloads with a component reach inflateInternal with
    // this layout id.
    return ViewDataBinding.<ItemBottomAv1Binding>inflateInternal(inflater, R.layout.item_bottom_av_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBottomAv1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBottomAv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and has no parent layout
    // params.
    return ViewDataBinding.<ItemBottomAv1Binding>inflateInternal(inflater, R.layout.item_bottom_av_1, null, false, component);
  }

  @NonNull
  public static ItemBottomAv1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBottomAv1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of item_bottom_av_1.
    return (ItemBottomAv1Binding)bind(component, view, R.layout.item_bottom_av_1);
  }
}
