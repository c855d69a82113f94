/*
 * Declares the view fields and the view model slot for the subscription row layout without a
 * picture, and offers the ways to obtain a binding for it. inflate creates the views from the
 * layout and returns the matching binding, while bind attaches a binding to views that already
 * exist. The forms that take no component pass DataBindingUtil's default component. The
 * implementing class fills the fields in its constructor and decides through setViewModel how the
 * view model reaches the views.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;

/**
 * Binding for item_home_style_content_subscribe_wu_tu. A text-only content of the subscription page.
 */
public abstract class ItemHomeStyleContentSubscribeWuTuBinding extends ViewDataBinding {
  /**
   * Avatar image; this field and the three text fields are set once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final XTextView tvValue1;

  @NonNull
  public final XTextView tvValue2;

  @NonNull
  public final XTextView tvValueContent;

  @Bindable
  protected com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel mViewModel;

  /**
   * The views arrive already found and cast; _localFieldCount tells the base class how many
   * observable values the subclass may watch.
   */
  protected ItemHomeStyleContentSubscribeWuTuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon1, XTextView tvValue1,
      XTextView tvValue2, XTextView tvValueContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon1 = ivIcon1;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValueContent = tvValueContent;
  }

  public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel viewModel);

  @Nullable
  public com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeStyleContentSubscribeWuTuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; whether the new view is added to root follows attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentSubscribeWuTuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeStyleContentSubscribeWuTuBinding>inflateInternal(inflater, R.layout.item_home_style_content_subscribe_wu_tu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleContentSubscribeWuTuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleContentSubscribeWuTuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is created with no parent and left unattached, so the caller must add getRoot() to
    // a view group itself.
    return ViewDataBinding.<ItemHomeStyleContentSubscribeWuTuBinding>inflateInternal(inflater, R.layout.item_home_style_content_subscribe_wu_tu, null, false, component);
  }

  public static ItemHomeStyleContentSubscribeWuTuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleContentSubscribeWuTuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, and the cast holds only for a view
    // inflated from this layout.
    return (ItemHomeStyleContentSubscribeWuTuBinding)bind(component, view, R.layout.item_home_style_content_subscribe_wu_tu);
  }
}
