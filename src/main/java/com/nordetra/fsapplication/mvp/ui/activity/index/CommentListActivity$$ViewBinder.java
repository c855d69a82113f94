/*
 * Connects a CommentListActivity to its layout: bind finds the swipe-refresh layout, the recycler
 * list and the send-comment bar by resource id in source, casts each to its field's type and
 * assigns it, then returns an unbinder that keeps the target. unbind nulls the three fields and
 * releases the target, so a later unbind call throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class CommentListActivity$$ViewBinder<T extends CommentListActivity> implements ViewBinder<T> {
  /** Creates a unbinder for the target view. **/
  protected CommentListUnbinder<T> createUnbinder(T target) {
    return new CommentListUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CommentListUnbinder<T> unbinder = createUnbinder(target);

    // Each field uses findRequiredView, so a layout lacking one of these ids fails at bind time
    // instead of leaving a null field.
    target.mSwipeLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'"), R.id.swipe_layout, "field 'mSwipeLayout'");
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.list, "field 'mListView'"), R.id.list, "field 'mListView'");
    target.mSendCommentLayout = finder.castView(finder.findRequiredView(source, R.id.send_comment_layout, "field 'mSendCommentLayout'"), R.id.send_comment_layout, "field 'mSendCommentLayout'");
    return unbinder;
  }

  protected static class CommentListUnbinder<T extends CommentListActivity> implements Unbinder {
    private T target;

    protected CommentListUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {

      target.mSwipeLayout = null;
      target.mListView = null;
      target.mSendCommentLayout = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
