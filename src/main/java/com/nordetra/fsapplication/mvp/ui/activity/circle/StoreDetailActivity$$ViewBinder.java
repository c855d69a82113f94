/*
 * Wires StoreDetailActivity's layout into its fields and click handling through ButterKnife. bind
 * looks up each id with Finder.findRequiredView, uses castView where the field has a narrower type
 * than View, and attaches debounced listeners to four views that all forward to target.onClick.
 * Those four views are also stored on the unbinder, and three of them have no activity field, so
 * the unbinder is the only place that can detach them later. unbind nulls the same 21 activity
 * fields, removes the four listeners, and may run only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.NoScrollGridView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The bound on T lets the same binder serve StoreDetailActivity or any subclass of it.
 */
public class StoreDetailActivity$$ViewBinder<T extends StoreDetailActivity> implements ViewBinder<T> {

  /**
   * Holds the target plus the click views, because releaseViews needs them to remove listeners
   * after the activity's fields are gone.
   */
  protected static class StoreDetailUnbinder<T extends StoreDetailActivity> implements Unbinder {

    /**
     * Non-null until unbind succeeds, so it doubles as the "still bound" flag.
     */
    private T activity;

    View backView;

    View dialView;

    View mapView;

    View moreView;

    protected StoreDetailUnbinder(T activity) {
      this.activity = activity;
    }

    /**
     * Clears exactly the fields bind assigned, so a field added to bind must also be nulled here.
     */
    protected void releaseViews(T activity) {
      activity.coverImg = null;
      activity.titleTv = null;
      activity.addressTv = null;
      activity.storeTv = null;
      activity.moneyTv = null;
      activity.tagflowgLayout = null;
      activity.detailAddressTv = null;
      activity.phoneTv = null;
      activity.timeTv = null;
      activity.imagesGridView = null;
      activity.strategyListView = null;
      activity.commentListView = null;
      activity.storeImgLayout = null;
      activity.storeStrageLayout = null;
      activity.commentLayout = null;
      activity.commentendLayout = null;

      // Removing the listener drops the anonymous listener that captures target, so the view no
      // longer references the activity.
      moreView.setOnClickListener(null);
      activity.commentendLayout_more = null;
      activity.mUserName = null;
      activity.userImg = null;
      activity.scrollView = null;
      activity.ll_empty = null;

      mapView.setOnClickListener(null);

      dialView.setOnClickListener(null);

      backView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T activity = this.activity;
      // A second unbind on the same unbinder fails here instead of repeating the release.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(activity);
      // Cleared only after releaseViews returns, so an exception during release leaves the
      // unbinder still marked as bound.
      this.activity = null;
    }
  }

  /**
   * Protected so a subclass binder can supply its own unbinder subclass.
   */
  protected StoreDetailUnbinder<T> createUnbinder(T target) {
    return new StoreDetailUnbinder<>(target);
  }

  /**
   * The description strings name the field or method that required each id, for the error the
   * finder raises when that id is missing from source.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    StoreDetailUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // castView converts the found view to the field's declared type, here ImageView.
    target.coverImg = finder.castView(finder.findRequiredView(source, R.id.image, "field 'coverImg'"), R.id.image, "field 'coverImg'");
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title, "field 'titleTv'"), R.id.title, "field 'titleTv'");
    target.addressTv = finder.castView(finder.findRequiredView(source, R.id.store_address_tv, "field 'addressTv'"), R.id.store_address_tv, "field 'addressTv'");
    target.storeTv = finder.castView(finder.findRequiredView(source, R.id.store_tv, "field 'storeTv'"), R.id.store_tv, "field 'storeTv'");
    target.moneyTv = finder.castView(finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'"), R.id.money_tv, "field 'moneyTv'");
    target.tagflowgLayout = finder.castView(finder.findRequiredView(source, R.id.tagflowgLayoutId, "field 'tagflowgLayout'"), R.id.tagflowgLayoutId, "field 'tagflowgLayout'");
    target.detailAddressTv = finder.castView(finder.findRequiredView(source, R.id.store_detail_address_tv, "field 'detailAddressTv'"), R.id.store_detail_address_tv, "field 'detailAddressTv'");
    target.phoneTv = finder.castView(finder.findRequiredView(source, R.id.store_phone_tv, "field 'phoneTv'"), R.id.store_phone_tv, "field 'phoneTv'");
    target.timeTv = finder.castView(finder.findRequiredView(source, R.id.store_time_tv, "field 'timeTv'"), R.id.store_time_tv, "field 'timeTv'");
    target.imagesGridView = finder.castView(finder.findRequiredView(source, R.id.store_mgridview, "field 'imagesGridView'"), R.id.store_mgridview, "field 'imagesGridView'");
    target.strategyListView = finder.castView(finder.findRequiredView(source, R.id.store_strategy_list, "field 'strategyListView'"), R.id.store_strategy_list, "field 'strategyListView'");
    target.commentListView = finder.castView(finder.findRequiredView(source, R.id.comment_list, "field 'commentListView'"), R.id.comment_list, "field 'commentListView'");
    // These four fields are declared as plain View, so no cast is needed.
    target.storeImgLayout = finder.findRequiredView(source, R.id.store_image_layout, "field 'storeImgLayout'");
    target.storeStrageLayout = finder.findRequiredView(source, R.id.store_strategy_layout, "field 'storeStrageLayout'");
    target.commentLayout = finder.findRequiredView(source, R.id.commend_layout, "field 'commentLayout'");
    target.commentendLayout = finder.findRequiredView(source, R.id.comment_end_layout, "field 'commentendLayout'");
    // This id is both a field and a click target, so its description names both and it is stored
    // in two places.
    view = finder.findRequiredView(source, R.id.comment_end_more, "field 'commentendLayout_more' and method 'onClick'");
    target.commentendLayout_more = view;
    unbinder.moreView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserName = finder.castView(finder.findRequiredView(source, R.id.commend_user_name, "field 'mUserName'"), R.id.commend_user_name, "field 'mUserName'");
    target.userImg = finder.castView(finder.findRequiredView(source, R.id.commend_user_img, "field 'userImg'"), R.id.commend_user_img, "field 'userImg'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.ll_empty = finder.findRequiredView(source, R.id.error_life_ll, "field 'll_empty'");
    // map_view has no activity field; only unbinder.mapView keeps it for unbinding.
    view = finder.findRequiredView(source, R.id.map_view, "method 'onClick'");
    unbinder.mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dial_tel, "method 'onClick'");
    unbinder.dialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This raw id must equal the numeric case in StoreDetailActivity.onClick, which finishes the
    // activity.
    view = finder.findRequiredView(source, 2131297192, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder to release the views later.
    return unbinder;
  }
}
