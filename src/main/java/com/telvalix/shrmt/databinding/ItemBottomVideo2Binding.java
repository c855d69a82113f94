/*
 * Declares the binding for the item_bottom_video_2 layout. It exposes the tvValueTime text view
 * and holds a bindable release date string and a share BindingCommand. The setters are abstract so
 * the concrete subclass can record which value changed and schedule a rebind; the getters return
 * the stored fields directly. The static inflate overloads build the layout and its binding in one
 * step through inflateInternal, and bind wraps a view that is already inflated.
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

public abstract class ItemBottomVideo2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvValueTime;

  @Bindable
  protected String mReleaseDate;

  /**
   * Kept for the share button. The subclass hands it, possibly null, to the click adapter on each
   * rebind that includes it.
   */
  @Bindable
  protected BindingCommand mOnClickShare;

  protected ItemBottomVideo2Binding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ItemBottomVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and otherwise behaves like the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBottomVideo2Binding>inflateInternal(inflater, R.layout.item_bottom_video_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBottomVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag leave the root view detached for the caller to place.
    return ViewDataBinding.<ItemBottomVideo2Binding>inflateInternal(inflater, R.layout.item_bottom_video_2, null, false, component);
  }

  public static ItemBottomVideo2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomVideo2Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for item_bottom_video_2 to this type.
    return (ItemBottomVideo2Binding)bind(component, view, R.layout.item_bottom_video_2);
  }
}
