/*
 * Binds the four view fields of MyVoteActivity to views found in the given source, and returns an
 * unbinder that later sets those fields back to null. bind must run before the activity reads the
 * fields. unbind works only once: a second call finds the target already cleared and throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVoteActivity$$ViewBinder<T extends MyVoteActivity> implements ViewBinder<T> {
  /**
   * Subclasses can override this to return an unbinder that clears more fields.
   */
  protected MyVoteActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T target) {
    return new MyVoteActivity$$ViewBinder.ActivityUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MyVoteActivity$$ViewBinder.ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted field name if the view is missing, and castView fails the
    // same way if the view has the wrong type.
    view = finder.findRequiredView(source, 2131298497, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, 2131298497, "field 'mTitleBar'");
    view = finder.findRequiredView(source, 2131298061, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, 2131298061, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = (TextView) finder.castView(view, 2131298493, "field 'tipsTv'");
    view = finder.findRequiredView(source, 2131299017, "field 'mListView'");
    target.mListView = (RecyclerView) finder.castView(view, 2131299017, "field 'mListView'");
    return unbinder;
  }

  protected static class ActivityUnbinder<T extends MyVoteActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      // Clearing target marks the bindings as released, so the check above rejects any repeat
      // call.
      target = null;
    }

    protected void unbindFields(T target) {
      target.mTitleBar = null;
      target.refreshLayout = null;
      target.tipsTv = null;
      target.mListView = null;
    }
  }
}
