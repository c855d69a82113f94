/*
 * Binds NoticePoliticsActivity's list, SmartRefreshLayout and tips text to views looked up by id
 * in the source; the list field is looked up under R.id.swipe_layout. The returned
 * PoliticsViewUnbinder keeps the target until unbind sets those three fields back to null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticePoliticsActivity$$ViewBinder<T extends NoticePoliticsActivity> implements ViewBinder<T> {

  /**
   * Protected, so a subclass can supply its own unbinder; it is created before any field is
   * assigned.
   */
  protected PoliticsViewUnbinder<T> createUnbinder(T target) {
    return new PoliticsViewUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PoliticsViewUnbinder<T> unbinder = createUnbinder(target);
    target.mList = finder.castView(finder.findRequiredView(source, R.id.swipe_layout, "field 'mList'"), R.id.swipe_layout, "field 'mList'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.tipsTv = finder.castView(finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'"), R.id.tips_tv, "field 'tipsTv'");
    return unbinder;
  }

  protected static class PoliticsViewUnbinder<T extends NoticePoliticsActivity> implements Unbinder {
    private T target;

    protected PoliticsViewUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.mList = null;
      target.refreshLayout = null;
      target.tipsTv = null;
    }

    @Override
    public final void unbind() {
      // unbind clears the views once and then nulls target, so calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}
