/*
 * Fills a SearchActivity's view fields from its layout and sends clicks on four of those views to
 * viewClick. Each view is looked up by id through ButterKnife's Finder and cast to its field's
 * type. bind returns a ViewUnbinder that records the four clickable views. A later unbind nulls
 * the fields and detaches those click listeners, and a second unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is bound.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field, and ButterKnife uses it in its error when the
    // required id is not found in source.
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    target.pagerTab = finder.castView(finder.findRequiredView(source, R.id.page_tab, "field 'pagerTab'"), R.id.page_tab, "field 'pagerTab'");
    target.titleBar = finder.findRequiredView(source, R.id.rl_title, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_key, "field 'searchEt' and method 'viewClick'");
    target.searchEt = finder.castView(view, R.id.et_key, "field 'searchEt'");
    unbinder.searchEtClickView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_key, "field 'searchTv' and method 'viewClick'");
    target.searchTv = finder.castView(view, R.id.tv_key, "field 'searchTv'");
    unbinder.searchTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.str_del_btn, "field 'deleteStrImg' and method 'viewClick'");
    target.deleteStrImg = view;
    unbinder.deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.mTagFlowLayout = finder.castView(finder.findRequiredView(source, R.id.taglayout_hot_search, "field 'mTagFlowLayout'"), R.id.taglayout_hot_search, "field 'mTagFlowLayout'");
    target.searchLayout = finder.findRequiredView(source, R.id.layout_search_history, "field 'searchLayout'");
    target.tip = finder.findRequiredView(source, R.id.txt_tip, "field 'tip'");
    target.tip1 = finder.findRequiredView(source, R.id.txt_tip1, "field 'tip1'");
    target.hotRv = finder.castView(finder.findRequiredView(source, R.id.rv_hot, "field 'hotRv'"), R.id.rv_hot, "field 'hotRv'");
    target.hotLayout = finder.findRequiredView(source, R.id.hot_fl, "field 'hotLayout'");
    // This view only takes clicks and sets no field, but it is still kept on the unbinder so its
    // listener can be removed.
    view = finder.findRequiredView(source, R.id.txt_del_history, "method 'viewClick'");
    unbinder.clearHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply its own unbinder type.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the four views whose click listeners must be cleared.
   */
  protected static class ViewUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    View searchEtClickView;

    View searchTvClickView;

    View deleteClickView;

    View clearHistoryClickView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Dereferences all four click views without null checks, so it relies on bind having set each
     * of them.
     */
    protected void clearFields(T target) {
      target.mViewPager = null;
      target.pagerTab = null;
      target.titleBar = null;
      searchEtClickView.setOnClickListener(null);
      target.searchEt = null;
      searchTvClickView.setOnClickListener(null);
      target.searchTv = null;
      deleteClickView.setOnClickListener(null);
      target.deleteStrImg = null;
      target.mTagFlowLayout = null;
      target.searchLayout = null;
      target.tip = null;
      target.tip1 = null;
      target.hotRv = null;
      target.hotLayout = null;
      clearHistoryClickView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after clearing, so a second unbind throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }
  }
}
