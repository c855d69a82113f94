/*
 * Binds NewPostDetailActivity's views and click handlers from a source through a ButterKnife
 * Finder, and returns an unbinder that reverses both. bind looks up each required id and casts it
 * into the activity's field. For clickable ids it also keeps the view in the unbinder and attaches
 * a DebouncingOnClickListener that forwards to target.click. The unbinder later clears the same
 * fields and listeners, and it works once only, because a second unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class NewPostDetailActivity$$ViewBinder<T extends NewPostDetailActivity> implements ViewBinder<T> {
  /**
   * Factory that bind calls for the unbinder it fills in as it goes; subclasses can override it to
   * supply their own unbinder.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Every lookup uses findRequiredView, so a missing id raises an error naming the field or method
   * in the quoted text instead of leaving a null field. Listeners are attached in the same pass as
   * the fields.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    View view;
    // One lookup serves both the field and the click binding, so the same view is reused for the
    // cast, the unbinder slot and the listener.
    view = finder.findRequiredView(source, R.id.praise_img, "field 'praiseImg' and method 'click'");
    target.praiseImg = finder.castView(view, R.id.praise_img, "field 'praiseImg'");
    // Kept in the unbinder so unbindViews can detach the listener after the activity field has
    // been nulled.
    unbinder.viewPraiseImg = view;
    // The debouncing listener passes a click on to doClick, where target.click receives the view
    // and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.praise_num_tv, "field 'praiseNumTv' and method 'click'");
    target.praiseNumTv = finder.castView(view, R.id.praise_num_tv, "field 'praiseNumTv'");
    unbinder.viewPraiseNumTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_img, "field 'commentImg' and method 'click'");
    target.commentImg = finder.castView(view, R.id.comment_img, "field 'commentImg'");
    unbinder.viewCommentImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_num_tv, "field 'commentNumTv' and method 'click'");
    target.commentNumTv = finder.castView(view, R.id.comment_num_tv, "field 'commentNumTv'");
    unbinder.viewCommentNumTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_img, "field 'collectImg' and method 'click'");
    target.collectImg = finder.castView(view, R.id.collect_img, "field 'collectImg'");
    unbinder.viewCollectImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'click'");
    target.shareImg = finder.castView(view, R.id.share_img, "field 'shareImg'");
    unbinder.viewShareImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Display-only views get no listener, so the unbinder stores nothing for them.
    target.timeTv = finder.castView(finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'"), R.id.time_tv, "field 'timeTv'");
    target.desTv = finder.castView(finder.findRequiredView(source, R.id.des_tv, "field 'desTv'"), R.id.des_tv, "field 'desTv'");
    target.editorTv = finder.castView(finder.findRequiredView(source, R.id.editor_tv, "field 'editorTv'"), R.id.editor_tv, "field 'editorTv'");
    target.headImg = finder.castView(finder.findRequiredView(source, R.id.head_img, "field 'headImg'"), R.id.head_img, "field 'headImg'");
    target.sexImg = finder.castView(finder.findRequiredView(source, R.id.sex_img, "field 'sexImg'"), R.id.sex_img, "field 'sexImg'");
    target.nameTv = finder.castView(finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
    // titleLayout and contentLayout are plain View fields, so the found view is assigned without a
    // cast.
    target.titleLayout = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.contentLayout = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.more_img, "field 'moreImg' and method 'click'");
    target.moreImg = finder.castView(view, R.id.more_img, "field 'moreImg'");
    unbinder.viewMoreImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // back has a click handler but no field, so only the unbinder keeps a reference to this view.
    view = finder.findRequiredView(source, R.id.back, "method 'click'");
    unbinder.viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Holds the target and every view that was given a listener, so that unbind can undo exactly
   * what bind set up.
   */
  protected static class ActivityUnbinder<T extends NewPostDetailActivity> implements Unbinder {
    /**
     * Set to null once unbinding is done; a null target marks the bindings as already cleared.
     */
    private T target;

    View viewPraiseImg;

    View viewPraiseNumTv;

    View viewCommentImg;

    View viewCommentNumTv;

    View viewCollectImg;

    View viewShareImg;

    View viewMoreImg;

    View viewBack;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Mirrors bind field by field and listener by listener. The stored views are dereferenced
     * without checks, which holds only after bind has run to completion.
     */
    protected void unbindViews(T target) {
      target.mRecyclerView = null;
      viewPraiseImg.setOnClickListener(null);
      target.praiseImg = null;
      viewPraiseNumTv.setOnClickListener(null);
      target.praiseNumTv = null;
      viewCommentImg.setOnClickListener(null);
      target.commentImg = null;
      viewCommentNumTv.setOnClickListener(null);
      target.commentNumTv = null;
      viewCollectImg.setOnClickListener(null);
      target.collectImg = null;
      viewShareImg.setOnClickListener(null);
      target.shareImg = null;
      target.timeTv = null;
      target.desTv = null;
      target.editorTv = null;
      target.headImg = null;
      target.sexImg = null;
      target.nameTv = null;
      target.titleLayout = null;
      target.contentLayout = null;
      viewMoreImg.setOnClickListener(null);
      target.moreImg = null;
      viewBack.setOnClickListener(null);
    }

    /**
     * Final, so the once-only guard cannot be bypassed; subclasses change behaviour by overriding
     * unbindViews instead.
     */
    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing the target after unbindViews makes any second call hit the IllegalStateException
      // above.
      this.target = null;
    }
  }
}
