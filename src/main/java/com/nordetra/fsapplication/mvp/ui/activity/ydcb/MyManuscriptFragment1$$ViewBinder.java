/*
 * Connects MyManuscriptFragment1's refresh layout and list fields to views looked up in a source
 * through ButterKnife's Finder. bind fills both fields and returns an unbinder built by
 * createUnbinder, and that unbinder's unbind nulls the fields again, which can happen only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.header.smart2.SmartRefreshLayout;

public class MyManuscriptFragment1$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.ydcb.MyManuscriptFragment1> implements ViewBinder<T> {
  protected MyManuscriptFragment1$$ViewBinder.MyManuscriptFragment1Unbinder<T> createUnbinder(T target) {
    return new MyManuscriptFragment1$$ViewBinder.MyManuscriptFragment1Unbinder(target);
  }

  public Unbinder bind(Finder finder, T target, Object source) {
    MyManuscriptFragment1$$ViewBinder.MyManuscriptFragment1Unbinder<T> unbinder = createUnbinder(target);
    // Both lookups are required: a missing id or a view of the wrong type fails here, so a
    // successful bind leaves neither field null.
    target.mSwipeLayout = finder.<com.nordetra.fsapplication.widget.header.smart2.SmartRefreshLayout>castView((View) finder.findRequiredView(source, 2131298390, "field 'mSwipeLayout'"), 2131298390, "field 'mSwipeLayout'");
    target.mRecyclerView = finder.<RecyclerView>castView((View) finder.findRequiredView(source, 2131298052, "field 'mRecyclerView'"), 2131298052, "field 'mRecyclerView'");
    return unbinder;
  }

  protected static class MyManuscriptFragment1Unbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.ydcb.MyManuscriptFragment1> implements Unbinder {
    private T target;

    protected MyManuscriptFragment1Unbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.mSwipeLayout = null;
      target.mRecyclerView = null;
    }

    public final void unbind() {
      // The target is dropped after the first unbind, so any later call reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
