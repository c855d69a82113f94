/*
 * Declares the typed binding for item_live_item_tv, with public CardView, ImageView and TextView
 * handles and a bindable LiveItemViewModel slot that a subclass fills and binds through
 * setViewModel. Each inflate variant reaches inflateInternal with this layout id, and the variants
 * without a component use DataBindingUtil's default. bind wraps an existing view of the same
 * layout.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveItemViewModel;

public abstract class ItemLiveItemTvBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvValue1;

  /**
   * Written only through the subclass setter, which also schedules the rebind; getViewModel
   * returns whatever was last set.
   */
  @Bindable
  protected LiveItemViewModel mViewModel;

  /**
   * The subclass passes in views already found by mapBindings, along with its count of observed
   * fields.
   */
  protected ItemLiveItemTvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvRoot, ImageView ivIcon, TextView tvValue1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvRoot = cvRoot;
    this.ivIcon = ivIcon;
    this.tvValue1 = tvValue1;
  }

  public abstract void setViewModel(@Nullable LiveItemViewModel viewModel);

  @Nullable
  public LiveItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemLiveItemTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveItemTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true, in which case the view is also
    // added to it.
    return ViewDataBinding.<ItemLiveItemTvBinding>inflateInternal(inflater, R.layout.item_live_item_tv, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveItemTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveItemTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout params declared on the root element are not applied.
    return ViewDataBinding.<ItemLiveItemTvBinding>inflateInternal(inflater, R.layout.item_live_item_tv, null, false, component);
  }

  public static ItemLiveItemTvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveItemTvBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the item_live_item_tv layout id, so the view must have been inflated
    // from that layout.
    return (ItemLiveItemTvBinding)bind(component, view, R.layout.item_live_item_tv);
  }
}
