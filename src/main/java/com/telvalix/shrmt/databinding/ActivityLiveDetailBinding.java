/*
 * Declares the binding for the live detail layout. It holds fifteen view references, set once in
 * the constructor, and three bindable variables: the view model, the comment adapter and the click
 * handlers. The setters for those variables are left to a subclass, and the getters only return
 * what was stored. Static inflate and bind helpers create an instance for
 * R.layout.activity_live_detail, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.SegmentTabLayout;
import com.telvalix.common.widget.view.XOptionalImgView;
import com.telvalix.common.widget.view.XSmartRefreshLayout;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.live.LiveDetailActivity;
import com.telvalix.shrmt.android.ui.live.adapter.LiveDetailCommentAdapter;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveDetailViewModel;
import com.telvalix.shrmt.android.ui.live.widget.LiveDetailVideo;
import com.telvalix.shrmt.android.ui.widget.heart.KsgLikeView;

/**
 * The public final view fields give callers direct access to the views without searching the
 * hierarchy.
 */
public abstract class ActivityLiveDetailBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final FrameLayout flAddWebView;

  @NonNull
  public final LiveDetailVideo liveDetailAv;

  @NonNull
  public final ConstraintLayout liveDetailHeaderAnchorLl;

  @NonNull
  public final ConstraintLayout liveDetailHeaderTitleLl;

  @NonNull
  public final XOptionalImgView liveDetailIvAddfollow;

  @NonNull
  public final ImageView liveDetailIvCount;

  @NonNull
  public final ImageView liveDetailIvCountMore;

  @NonNull
  public final ImageView liveDetailIvLogo;

  @NonNull
  public final KsgLikeView liveDetailKlv;

  @NonNull
  public final LinearLayout liveDetailLlBottom;

  @NonNull
  public final XSmartRefreshLayout liveDetailSrl;

  @NonNull
  public final SegmentTabLayout liveDetailTl;

  @NonNull
  public final TextView liveDetailTvTitle;

  @NonNull
  public final FrameLayout viewLiveStatus;

  /**
   * These start null and change only through the subclass setters, so each getter returns null
   * until its setter has run.
   */
  @Bindable
  protected LiveDetailViewModel mViewModel;

  @Bindable
  protected LiveDetailCommentAdapter mAdapter;

  @Bindable
  protected LiveDetailActivity.ClickViewModel mClickViewModel;

  /**
   * _localFieldCount is passed straight to the base class as the number of observable slots. The
   * constructor itself only stores the views.
   */
  protected ActivityLiveDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView1, FrameLayout flAddWebView, LiveDetailVideo liveDetailAv,
      ConstraintLayout liveDetailHeaderAnchorLl, ConstraintLayout liveDetailHeaderTitleLl,
      XOptionalImgView liveDetailIvAddfollow, ImageView liveDetailIvCount,
      ImageView liveDetailIvCountMore, ImageView liveDetailIvLogo, KsgLikeView liveDetailKlv,
      LinearLayout liveDetailLlBottom, XSmartRefreshLayout liveDetailSrl,
      SegmentTabLayout liveDetailTl, TextView liveDetailTvTitle, FrameLayout viewLiveStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView1 = cardView1;
    this.flAddWebView = flAddWebView;
    this.liveDetailAv = liveDetailAv;
    this.liveDetailHeaderAnchorLl = liveDetailHeaderAnchorLl;
    this.liveDetailHeaderTitleLl = liveDetailHeaderTitleLl;
    this.liveDetailIvAddfollow = liveDetailIvAddfollow;
    this.liveDetailIvCount = liveDetailIvCount;
    this.liveDetailIvCountMore = liveDetailIvCountMore;
    this.liveDetailIvLogo = liveDetailIvLogo;
    this.liveDetailKlv = liveDetailKlv;
    this.liveDetailLlBottom = liveDetailLlBottom;
    this.liveDetailSrl = liveDetailSrl;
    this.liveDetailTl = liveDetailTl;
    this.liveDetailTvTitle = liveDetailTvTitle;
    this.viewLiveStatus = viewLiveStatus;
  }

  /**
   * Each setter is abstract, while the getter beside it only returns the stored field, so both
   * reflect only what the subclass setter wrote.
   */
  public abstract void setViewModel(@Nullable LiveDetailViewModel viewModel);

  @Nullable
  public LiveDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable LiveDetailCommentAdapter adapter);

  @Nullable
  public LiveDetailCommentAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setClickViewModel(@Nullable LiveDetailActivity.ClickViewModel clickViewModel);

  @Nullable
  public LiveDetailActivity.ClickViewModel getClickViewModel() {
    return mClickViewModel;
  }

  @NonNull
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component so callers need no component argument.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the view is returned detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityLiveDetailBinding>inflateInternal(inflater, R.layout.activity_live_detail, null, false, component);
  }

  @NonNull
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, keeping one inflation
    // path for the parent-aware form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityLiveDetailBinding>inflateInternal(inflater, R.layout.activity_live_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveDetailBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; it goes through the default component like the
    // inflate helpers.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class binds to the existing view by layout id, and the result is cast to this type.
    return (ActivityLiveDetailBinding)bind(component, view, R.layout.activity_live_detail);
  }
}
