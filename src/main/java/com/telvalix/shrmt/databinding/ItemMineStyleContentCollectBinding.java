/*
 * Exposes typed access to the views of the item_mine_style_content_collect layout and holds the
 * MineCollectionItemViewModel they show. A concrete subclass supplies setViewModel. Callers get an
 * instance through the static inflate or bind factories, each of which ends in
 * ViewDataBinding.inflateInternal or bind with this layout's resource id and casts the result to
 * this type.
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

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineCollectionItemViewModel;

public abstract class ItemMineStyleContentCollectBinding extends ViewDataBinding {
  /**
   * Binding of the included bottom layout. The constructor registers it as a contained binding, so
   * it is invalidated and executed together with this one.
   */
  @NonNull
  public final ItemBottomCommon2Binding includeBottom;

  @NonNull
  public final XTextView tvValueContent;

  /**
   * Written only by the subclass's setViewModel and returned as is by getViewModel; it stays null
   * until a model is set.
   */
  @Bindable
  protected MineCollectionItemViewModel mViewModel;

  protected ItemMineStyleContentCollectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemBottomCommon2Binding includeBottom, XTextView tvValueContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBottom = includeBottom;
    // Marks includeBottom as contained in this binding, so rebind requests from it are routed
    // through this binding.
    setContainedBinding(this.includeBottom);
    this.tvValueContent = tvValueContent;
  }

  public abstract void setViewModel(@Nullable MineCollectionItemViewModel viewModel);

  @Nullable
  public MineCollectionItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMineStyleContentCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineStyleContentCollectBinding>inflateInternal(inflater, R.layout.item_mine_style_content_collect, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineStyleContentCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineStyleContentCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the view is inflated without parent layout params and is not
    // attached; the caller places the returned root.
    return ViewDataBinding.<ItemMineStyleContentCollectBinding>inflateInternal(inflater, R.layout.item_mine_style_content_collect, null, false, component);
  }

  public static ItemMineStyleContentCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineStyleContentCollectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the mapper which binding to create for the given view, and the result is
    // cast to this type.
    return (ItemMineStyleContentCollectBinding)bind(component, view, R.layout.item_mine_style_content_collect);
  }
}
