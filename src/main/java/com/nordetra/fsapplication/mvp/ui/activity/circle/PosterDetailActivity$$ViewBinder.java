/*
 * Binds the views of a PosterDetailActivity from a layout source and records the clickable ones so
 * they can be released later. bind() looks up each required view by its numeric resource id and
 * casts it into the matching activity field. Four of these views also get a debounced click
 * listener that forwards to onViewClick, and each is saved in the unbinder. The unbinder's
 * unbind() removes those listeners and nulls every bound field, and it works only once per bind.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

public class PosterDetailActivity$$ViewBinder<T extends PosterDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder,final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found. createUnbinder is protected, so a subclass can return its own unbinder type.
    PosterDetailUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView makes the view mandatory: if the id is missing from the source, the bind
    // fails instead of leaving mComment null. The description string is only used in that error.
    view = finder.findRequiredView(source, 2131298630, "field 'mComment' and method 'onViewClick'");
    target.mComment = (TextView) finder.castView(view, 2131298630, "field 'mComment'");
    // The view is kept here because unbind must clear this exact listener later; the activity
    // field alone is nulled and cannot be used for that.
    unbinder.commentButtonView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach doClick, so onViewClick
    // runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, 2131299017, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131298632, "field 'mCommentNum'");
    target.mCommentNum = (TextView) finder.castView(view, 2131298632, "field 'mCommentNum'");
    view = finder.findRequiredView(source, 2131297365, "field 'mShare' and method 'onViewClick'");
    target.mShare = (ImageView) finder.castView(view, 2131297365, "field 'mShare'");
    unbinder.shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131297360, "field 'mPraise' and method 'onViewClick'");
    target.mPraise = (ImageView) finder.castView(view, 2131297360, "field 'mPraise'");
    unbinder.praiseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_poster_comment, "field 'mCommentImage' and method 'onViewClick'");
    // mCommentImage is declared as a plain View, so it is stored without a castView call.
    target.mCommentImage = view;
    unbinder.commentImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'");
    target.mSwipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_layout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.title, "field 'titleBar'");
    return unbinder;
  }

  protected PosterDetailUnbinder<T> createUnbinder(T target) {
    return new PosterDetailUnbinder<>(target);
  }

  /**
   * Holds the target and the four clicked views between bind and unbind. Once target is null, the
   * unbinder counts as cleared.
   */
  protected static class PosterDetailUnbinder<T extends PosterDetailActivity> implements Unbinder {
    private T target;

    View commentButtonView;

    View shareButtonView;

    View praiseButtonView;

    View commentImageView;

    protected PosterDetailUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind() call finds target already null and throws instead of clearing the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is nulled only after the fields are cleared, so a call that throws partway leaves
      // the unbinder still usable.
      this.target = null;
    }

    /**
     * Listeners are detached before the matching fields are nulled, and the steps follow the same
     * order as in bind.
     */
    protected void unbind(T target) {
      commentButtonView.setOnClickListener(null);
      target.mComment = null;
      target.mRecyclerView = null;
      target.mCommentNum = null;
      shareButtonView.setOnClickListener(null);
      target.mShare = null;
      praiseButtonView.setOnClickListener(null);
      target.mPraise = null;
      commentImageView.setOnClickListener(null);
      target.mCommentImage = null;
      target.mSwipeLayout = null;
      target.titleBar = null;
    }
  }
}
