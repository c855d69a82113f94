/*
 * Binds NoticeMoneyActivity's four view fields to views looked up by id in the given source,
 * casting each to its field's type. The returned MoneyViewUnbinder holds the target until unbind
 * sets the same four fields back to null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

public class NoticeMoneyActivity$$ViewBinder<T extends NoticeMoneyActivity> implements ViewBinder<T> {

  /**
   * Protected, so a subclass can override it to return a different unbinder; it is created before
   * any field is assigned.
   */
  protected MoneyViewUnbinder<T> createUnbinder(T target) {
    return new MoneyViewUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MoneyViewUnbinder<T> unbinder = createUnbinder(target);
    target.mList = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mList'"), R.id.recyclerView, "field 'mList'");
    target.mSwipeLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'"), R.id.swipe_layout, "field 'mSwipeLayout'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.scoreTv = finder.castView(finder.findRequiredView(source, R.id.score_tv, "field 'scoreTv'"), R.id.score_tv, "field 'scoreTv'");
    return unbinder;
  }

  protected static class MoneyViewUnbinder<T extends NoticeMoneyActivity> implements Unbinder {
    private T target;

    protected MoneyViewUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.mList = null;
      target.mSwipeLayout = null;
      target.titleBar = null;
      target.scoreTv = null;
    }

    @Override
    public final void unbind() {
      // unbind works only once: after releasing the views it nulls target, so a second call finds
      // null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}
