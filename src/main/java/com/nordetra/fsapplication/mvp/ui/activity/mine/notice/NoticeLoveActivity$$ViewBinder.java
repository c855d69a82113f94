/*
 * Binds NoticeLoveActivity's title bar, list and refresh layout from source through ButterKnife's
 * Finder, casting each found view to its field's type. It returns an Unbinder that later nulls the
 * same three fields. The list is found by R.id.recyclerView and the other two by numeric ids.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class NoticeLoveActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeLoveActivity> implements ViewBinder<T> {
  protected NoticeLoveActivity$$ViewBinder.LoveViewUnbinder<T> createUnbinder(T target) {
    return new NoticeLoveActivity$$ViewBinder.LoveViewUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    NoticeLoveActivity$$ViewBinder.LoveViewUnbinder<T> viewBinder = this.createUnbinder(target);
    // Each required lookup fails on an absent id and each cast fails on a view of the wrong type,
    // so any such view stops the bind.
    target.titleBar = finder.castView((View)finder.findRequiredView(source, 2131298497, "field 'titleBar'"), 2131298497, "field 'titleBar'");
    target.mList = finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'mList'"), R.id.recyclerView, "field 'mList'");
    target.mSwipeLayout = finder.castView((View)finder.findRequiredView(source, 2131299017, "field 'mSwipeLayout'"), 2131299017, "field 'mSwipeLayout'");
    return viewBinder;
  }

  protected static class LoveViewUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.mine.notice.NoticeLoveActivity> implements Unbinder {
    private T target;

    protected LoveViewUnbinder(T target) {
      this.target = target;
    }

    protected void clearViews(T target) {
      target.titleBar = null;
      target.mList = null;
      target.mSwipeLayout = null;
    }

    @Override
    public final void unbind() {
      // Setting target to null after clearViews makes a second unbind throw rather than clear
      // twice.
      T target = this.target;
      if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.clearViews(target);
        this.target = null;
      }
    }
  }
}
