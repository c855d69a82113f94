/*
 * Declares the views and bindable variables of the live anchor layout: six final view fields and
 * three variables (a view model, an adapter and a click model). Getters return the stored fields
 * directly, while setters are abstract, leaving storage and rebinding to an implementation. The
 * static inflate and bind methods create or attach an instance for this layout resource. The
 * overloads without a component forward to DataBindingUtil's default component.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.common.widget.view.XOptionalImgView;
import com.telvalix.common.widget.view.XSmartRefreshLayout;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.live.LiveAnchorActivity;
import com.telvalix.shrmt.android.ui.live.adapter.LiveAnchorAdapter;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveAnchorViewModel;

/**
 * This class holds all of the {@link ViewDataBinding}s for the activity_live_anchor
 * layout file for easy access and binding of views marked with {@code android:id}.
 */
@SuppressWarnings("unused")
public abstract class ActivityLiveAnchorBinding extends ViewDataBinding {
  
  // views
  @NonNull
  public final android.widget.ImageView anchorIvBack;
  @NonNull
  public final android.widget.ImageView anchorIvLogo;
  @NonNull
  public final android.widget.TextView anchorTvDesp;
  @NonNull
  public final com.telvalix.common.widget.XTextView anchorTvName;
  @NonNull
  public final com.telvalix.common.widget.view.XOptionalImgView viewClickFollow;
  @NonNull
  public final com.telvalix.common.widget.view.XSmartRefreshLayout xSmartRefreshLayout;
  
  // variables
  @Bindable
  protected LiveAnchorViewModel mViewModel;
  @Bindable
  protected LiveAnchorAdapter mAdapter;
  @Bindable
  protected LiveAnchorActivity.ClickViewModel mClickViewModel;
  
  /**
   * Each view reference is assigned once into a final field; localFieldCount goes to the
   * superclass as the number of observable listener slots.
   */
  protected ActivityLiveAnchorBinding(Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull ImageView anchorIvBack,
      @NonNull ImageView anchorIvLogo, @NonNull TextView anchorTvDesp,
      @NonNull XTextView anchorTvName, @NonNull XOptionalImgView viewClickFollow,
      @NonNull XSmartRefreshLayout xSmartRefreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.anchorIvBack = anchorIvBack;
    this.anchorIvLogo = anchorIvLogo;
    this.anchorTvDesp = anchorTvDesp;
    this.anchorTvName = anchorTvName;
    this.viewClickFollow = viewClickFollow;
    this.xSmartRefreshLayout = xSmartRefreshLayout;
  }
  
  /**
   * Abstract: an implementation must store the value and request a rebind itself.
   */
  public abstract void setViewModel(@Nullable LiveAnchorViewModel viewModel);
  
  @Nullable
  public LiveAnchorViewModel getViewModel() {
    return mViewModel;
  }
  
  public abstract void setAdapter(@Nullable LiveAnchorAdapter adapter);
  
  @Nullable
  public LiveAnchorAdapter getAdapter() {
    return mAdapter;
  }
  
  /**
   * ClickViewModel is nested in LiveAnchorActivity; the binding holds only a reference to it,
   * returned as-is by the getter.
   */
  public abstract void setClickViewModel(@Nullable LiveAnchorActivity.ClickViewModel clickViewModel);
  
  @Nullable
  public LiveAnchorActivity.ClickViewModel getClickViewModel() {
    return mClickViewModel;
  }
  
  @NonNull
  public static ActivityLiveAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityLiveAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates this layout under the given parent. With attachToRoot false, the parent only
    // supplies layout params.
    return (ActivityLiveAnchorBinding)ViewDataBinding.<ActivityLiveAnchorBinding>inflateInternal(inflater, R.layout.activity_live_anchor, root, attachToRoot, bindingComponent);
  }
  
  @NonNull
  public static ActivityLiveAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityLiveAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // There is no parent, so the view comes back detached and gets no parent layout params.
    return (ActivityLiveAnchorBinding)ViewDataBinding.<ActivityLiveAnchorBinding>inflateInternal(inflater, R.layout.activity_live_anchor, null, false, bindingComponent);
  }
  
  @NonNull
  public static ActivityLiveAnchorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityLiveAnchorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // For a view already inflated from this layout; the layout id selects the binding class.
    return (ActivityLiveAnchorBinding)bind(bindingComponent, view, R.layout.activity_live_anchor);
  }
}
