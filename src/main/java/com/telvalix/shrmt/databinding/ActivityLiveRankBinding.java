/*
 * Declares the abstract binding for the activity_live_rank layout. It holds public final fields
 * for twenty views and three @Bindable variables (adapter, view model and click model) with plain
 * getters, and leaves the setters abstract for a subclass to supply. Static inflate and bind
 * methods create or attach an instance through ViewDataBinding, using the default binding
 * component unless a caller passes one.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public abstract class ActivityLiveRankBinding extends ViewDataBinding {

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout liveRankCl1;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout liveRankCl2;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout liveRankCl3;
  @NonNull
  public final android.widget.ImageView liveRankIvHeader1;
  @NonNull
  public final android.widget.ImageView liveRankIvHeader2;
  @NonNull
  public final android.widget.ImageView liveRankIvHeader3;
  @NonNull
  public final android.widget.ImageView liveRankIvLogo1;
  @NonNull
  public final android.widget.ImageView liveRankIvLogo2;
  @NonNull
  public final android.widget.ImageView liveRankIvLogo3;
  @NonNull
  public final android.widget.LinearLayout liveRankLlCount1;
  @NonNull
  public final android.widget.LinearLayout liveRankLlCount2;
  @NonNull
  public final android.widget.LinearLayout liveRankLlCount3;
  @NonNull
  public final com.flyco.tablayout.CommonTabLayout liveRankTl;
  @NonNull
  public final android.widget.TextView liveRankTvCount1;
  @NonNull
  public final android.widget.TextView liveRankTvCount2;
  @NonNull
  public final android.widget.TextView liveRankTvCount3;
  @NonNull
  public final com.telvalix.common.widget.XTextView liveRankTvLogo1;
  @NonNull
  public final com.telvalix.common.widget.XTextView liveRankTvLogo2;
  @NonNull
  public final com.telvalix.common.widget.XTextView liveRankTvLogo3;
  @NonNull
  public final com.telvalix.common.widget.view.XSmartRefreshLayout xSmartRefreshLayout;
  // variables
  @Bindable
  protected com.telvalix.shrmt.android.ui.live.adapter.LiveRankAdapter mAdapter;
  @Bindable
  protected com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel mViewModel;
  @Bindable
  protected com.telvalix.shrmt.android.ui.live.LiveRankActivity.ClickViewModel mClickViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable slots the subclass
   * will use. Each view arrives already resolved and is stored unchanged.
   */
  protected ActivityLiveRankBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout liveRankCl1
      , androidx.constraintlayout.widget.ConstraintLayout liveRankCl2
      , androidx.constraintlayout.widget.ConstraintLayout liveRankCl3
      , android.widget.ImageView liveRankIvHeader1
      , android.widget.ImageView liveRankIvHeader2
      , android.widget.ImageView liveRankIvHeader3
      , android.widget.ImageView liveRankIvLogo1
      , android.widget.ImageView liveRankIvLogo2
      , android.widget.ImageView liveRankIvLogo3
      , android.widget.LinearLayout liveRankLlCount1
      , android.widget.LinearLayout liveRankLlCount2
      , android.widget.LinearLayout liveRankLlCount3
      , com.flyco.tablayout.CommonTabLayout liveRankTl
      , android.widget.TextView liveRankTvCount1
      , android.widget.TextView liveRankTvCount2
      , android.widget.TextView liveRankTvCount3
      , com.telvalix.common.widget.XTextView liveRankTvLogo1
      , com.telvalix.common.widget.XTextView liveRankTvLogo2
      , com.telvalix.common.widget.XTextView liveRankTvLogo3
      , com.telvalix.common.widget.view.XSmartRefreshLayout xSmartRefreshLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveRankCl1 = liveRankCl1;
    this.liveRankCl2 = liveRankCl2;
    this.liveRankCl3 = liveRankCl3;
    this.liveRankIvHeader1 = liveRankIvHeader1;
    this.liveRankIvHeader2 = liveRankIvHeader2;
    this.liveRankIvHeader3 = liveRankIvHeader3;
    this.liveRankIvLogo1 = liveRankIvLogo1;
    this.liveRankIvLogo2 = liveRankIvLogo2;
    this.liveRankIvLogo3 = liveRankIvLogo3;
    this.liveRankLlCount1 = liveRankLlCount1;
    this.liveRankLlCount2 = liveRankLlCount2;
    this.liveRankLlCount3 = liveRankLlCount3;
    this.liveRankTl = liveRankTl;
    this.liveRankTvCount1 = liveRankTvCount1;
    this.liveRankTvCount2 = liveRankTvCount2;
    this.liveRankTvCount3 = liveRankTvCount3;
    this.liveRankTvLogo1 = liveRankTvLogo1;
    this.liveRankTvLogo2 = liveRankTvLogo2;
    this.liveRankTvLogo3 = liveRankTvLogo3;
    this.xSmartRefreshLayout = xSmartRefreshLayout;
  }

  /**
   * The setter is abstract, so the subclass decides which changes to mark and how to rebind. The
   * getter only returns the stored field, which is null unless a setter has stored a value.
   */
  public abstract void setAdapter(@Nullable com.telvalix.shrmt.android.ui.live.adapter.LiveRankAdapter Adapter);
  public com.telvalix.shrmt.android.ui.live.adapter.LiveRankAdapter getAdapter() {
    return mAdapter;
  }
  public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel ViewModel);
  public com.telvalix.shrmt.android.ui.live.viewmodel.LiveViewModel getViewModel() {
    return mViewModel;
  }
  public abstract void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.live.LiveRankActivity.ClickViewModel ClickViewModel);
  public com.telvalix.shrmt.android.ui.live.LiveRankActivity.ClickViewModel getClickViewModel() {
    return mClickViewModel;
  }

  /**
   * Inflates activity_live_rank with the default component. root and attachToRoot are passed
   * through to inflateInternal.
   */
  @NonNull
  public static ActivityLiveRankBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Same as above, but with an explicit component passed to inflateInternal instead of the default
   * one.
   */
  @NonNull
  @Deprecated
  public static ActivityLiveRankBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityLiveRankBinding>inflateInternal(inflater, R.layout.activity_live_rank, root, attachToRoot, component);
  }
  /**
   * Inflates without a parent and without attaching, through the overload below that passes null
   * and false.
   */
  @NonNull
  public static ActivityLiveRankBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityLiveRankBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityLiveRankBinding>inflateInternal(inflater, R.layout.activity_live_rank, null, false, component);
  }
  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static ActivityLiveRankBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityLiveRankBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    return (ActivityLiveRankBinding)bind(component, view, R.layout.activity_live_rank);
  }
}
