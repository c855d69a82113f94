/*
 * Connects the comment-tip row holder to its layout. bind looks up the one required view by id,
 * casts it into the holder's rlNoComment field and returns an unbinder that keeps the holder.
 * Calling unbind on that unbinder nulls the field and drops the holder reference, so bind must
 * come first and unbind may run only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PoliticsDetailAdapter$CommentTipViewHolder$$ViewBinder<T extends PoliticsDetailAdapter.CommentTipViewHolder> implements ViewBinder<T> {
  protected CommentTipUnbinder<T> createUnbinder(T target) {
    return new CommentTipUnbinder<T>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    CommentTipUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131298146, "field 'rlNoComment'");
    target.rlNoComment = finder.castView(view, 2131298146, "field 'rlNoComment'");
    return unbinder;
  }

  protected static class CommentTipUnbinder<T extends PoliticsDetailAdapter.CommentTipViewHolder> implements Unbinder {
    private T target;

    protected CommentTipUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the field twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.rlNoComment = null;
    }
  }
}
