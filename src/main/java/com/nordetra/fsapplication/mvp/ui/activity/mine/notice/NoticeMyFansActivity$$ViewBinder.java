/*
 * Binds NoticeMyFansActivity's title bar, list and SmartRefreshLayout to views looked up by id in
 * the source, casting each to its field type. The returned MyFansViewUnbinder keeps the target
 * until unbind sets those three fields back to null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeMyFansActivity$$ViewBinder<T extends NoticeMyFansActivity> implements ViewBinder<T> {

  /**
   * Protected, so a subclass can return its own unbinder; it is created before the fields are
   * assigned.
   */
  protected MyFansViewUnbinder<T> createUnbinder(T target) {
    return new MyFansViewUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MyFansViewUnbinder<T> unbinder = createUnbinder(target);
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    target.mList = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mList'"), R.id.recyclerView, "field 'mList'");
    target.mSwipeLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'"), R.id.swipe_layout, "field 'mSwipeLayout'");
    return unbinder;
  }

  protected static class MyFansViewUnbinder<T extends NoticeMyFansActivity> implements Unbinder {
    private T target;

    protected MyFansViewUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.titleBar = null;
      target.mList = null;
      target.mSwipeLayout = null;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}
