/*
 * Binds the views of an ActivityWebActivity's layout into its fields and sends taps on nine of
 * those views to its click method, then undoes both on unbind. bind looks up each id through the
 * Finder and casts it where the field has a narrower type. It also records every clickable view in
 * a ViewUnbinder so that view's listener can be removed later. The returned ViewUnbinder holds the
 * target until unbind clears the fields and listeners, and a second unbind is rejected.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ActivityWebActivity$$ViewBinder<T extends ActivityWebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found; createUnbinder is the protected hook that lets a subclass supply its own
    // ViewUnbinder.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is not found in source, and the quoted text names the
    // field or method in that error; every lookup here is required, so one missing view aborts the
    // whole bind.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tip1, "field 'tip1'");
    target.tip1 = finder.castView(view, R.id.tip1, "field 'tip1'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    // titleLayout, headerView and bottom are plain View fields, so they are assigned without a
    // cast.
    target.titleLayout = view;
    view = finder.findRequiredView(source, R.id.menu, "field 'moreImg' and method 'click'");
    target.moreImg = finder.castView(view, R.id.menu, "field 'moreImg'");
    // The unbinder keeps its own reference so releaseViews can remove the listener without reading
    // the target's field, which it nulls in the same pass.
    unbinder.commentAreaView = view;
    // Every listener forwards to the same target.click, which tells the views apart by id; the
    // debouncing base class guards against rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editor, "field 'editorTv'");
    target.editorTv = finder.castView(view, R.id.editor, "field 'editorTv'");
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.sex_img, "field 'sexImg'");
    target.sexImg = finder.castView(view, R.id.sex_img, "field 'sexImg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.praise_img, "field 'praiseImg' and method 'click'");
    target.praiseImg = finder.castView(view, R.id.praise_img, "field 'praiseImg'");
    unbinder.praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.praise_num_tv, "field 'praiseNumTv' and method 'click'");
    target.praiseNumTv = finder.castView(view, R.id.praise_num_tv, "field 'praiseNumTv'");
    unbinder.praiseCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_img, "field 'commentImg' and method 'click'");
    target.commentImg = finder.castView(view, R.id.comment_img, "field 'commentImg'");
    unbinder.commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_num_tv, "field 'commentNumTv' and method 'click'");
    target.commentNumTv = finder.castView(view, R.id.comment_num_tv, "field 'commentNumTv'");
    unbinder.commentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_img, "field 'collectImg' and method 'click'");
    target.collectImg = finder.castView(view, R.id.collect_img, "field 'collectImg'");
    unbinder.collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'click'");
    target.shareImg = finder.castView(view, R.id.share_img, "field 'shareImg'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_view, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, com.google.android.material.R.id.container, "field 'container'");
    target.container = finder.castView(view, com.google.android.material.R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = view;
    // comment_input and back have no field on the target and are bound only for clicks, so the
    // unbinder holds the only reference to them.
    view = finder.findRequiredView(source, R.id.comment_input, "method 'click'");
    unbinder.inputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'click'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the target and each view that got a click listener; target stays non-null until the
   * first unbind.
   */
  protected static class ViewUnbinder<T extends ActivityWebActivity> implements Unbinder {
    private T target;

    View commentAreaView;

    View praiseView;

    View praiseCountView;

    View commentView;

    View commentCountView;

    View collectView;

    View shareView;

    View inputView;

    View backView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Because target is nulled after the first call, a second unbind reaches this check and
      // throws instead of releasing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Cleared only after releaseViews succeeds, so a failure while releasing leaves the bindings
      // marked as still active.
      this.target = null;
    }

    /**
     * Nulls every bound field on the target and detaches each stored view's listener, so the views
     * no longer call back into the activity. The unbinder's own view fields stay set, and a
     * subclass can override this to release more.
     */
    protected void releaseViews(T target) {
      target.progressBar = null;
      target.tip1 = null;
      target.titleLayout = null;
      commentAreaView.setOnClickListener(null);
      target.moreImg = null;
      target.editorTv = null;
      target.headImg = null;
      target.sexImg = null;
      target.nameTv = null;
      praiseView.setOnClickListener(null);
      target.praiseImg = null;
      praiseCountView.setOnClickListener(null);
      target.praiseNumTv = null;
      commentView.setOnClickListener(null);
      target.commentImg = null;
      commentCountView.setOnClickListener(null);
      target.commentNumTv = null;
      collectView.setOnClickListener(null);
      target.collectImg = null;
      shareView.setOnClickListener(null);
      target.shareImg = null;
      target.headerView = null;
      target.container = null;
      target.bottom = null;
      inputView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
