/*
 * Declares the typed binding for the item_bottom_av_2 layout. It exposes three action views, two
 * XOptionalImgView instances and one QMUIAlphaImageView, and holds the bound AvItemViewModel. Its
 * static factories inflate the layout or attach to an existing view. The subclass implements the
 * abstract setViewModel, stores the model, and later reads its commands and observable flags. All
 * factory overloads end in inflateInternal or bind with the item_bottom_av_2 layout id.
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

import com.telvalix.common.widget.view.QMUIAlphaImageView;
import com.telvalix.common.widget.view.XOptionalImgView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.av.viewmodel.AvItemViewModel;

public abstract class ItemBottomAv2Binding extends ViewDataBinding {
  @NonNull
  public final XOptionalImgView btnClickSc;

  @NonNull
  public final QMUIAlphaImageView btnClickShare;

  @NonNull
  public final XOptionalImgView ivIconLike;

  /**
   * The subclass's binding pass reads this value. It is set through setViewModel, which also
   * schedules the rebind that refreshes the views.
   */
  @Bindable
  protected AvItemViewModel mViewModel;

  /**
   * The subclass locates the three views and passes them in. _localFieldCount is the number of
   * observable fields it registers listeners on.
   */
  protected ItemBottomAv2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      XOptionalImgView btnClickSc, QMUIAlphaImageView btnClickShare, XOptionalImgView ivIconLike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClickSc = btnClickSc;
    this.btnClickShare = btnClickShare;
    this.ivIconLike = ivIconLike;
  }

  public abstract void setViewModel(@Nullable AvItemViewModel viewModel);

  @Nullable
  public AvItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemBottomAv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBottomAv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload that takes a component calls this with the item_bottom_av_2 layout
    // id.
    return ViewDataBinding.<ItemBottomAv2Binding>inflateInternal(inflater, R.layout.item_bottom_av_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBottomAv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBottomAv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is detached and has no parent layout params.
    return ViewDataBinding.<ItemBottomAv2Binding>inflateInternal(inflater, R.layout.item_bottom_av_2, null, false, component);
  }

  @NonNull
  public static ItemBottomAv2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBottomAv2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of item_bottom_av_2.
    return (ItemBottomAv2Binding)bind(component, view, R.layout.item_bottom_av_2);
  }
}
