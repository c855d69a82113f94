/*
 * Binds the three views that PersonalTrendsFragment needs, looking each one up in the source by
 * its id with the finder's required-view lookup and casting it to the field's type. The returned
 * unbinder keeps the target and sets the same three fields back to null. It can be used once,
 * because a second call finds no target.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalTrendsFragment$$ViewBinder<T extends PersonalTrendsFragment> implements ViewBinder<T> {
  /**
   * This protected factory is the one place where the unbinder is created, so a subclass can
   * return its own unbinder type.
   */
  protected PersonalTrendsFragment$$ViewBinder.PersonalTrendsUnbinder<T> createUnbinder(T target) { return new PersonalTrendsFragment$$ViewBinder.PersonalTrendsUnbinder<T>(target); }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    PersonalTrendsFragment$$ViewBinder.PersonalTrendsUnbinder<T> unbinder = createUnbinder(target);

    // Each lookup uses the same id for finding and casting, and the quoted field name goes into
    // the error message if the view is missing or has the wrong type.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_trends_list, "field 'mRecyclerView'"), R.id.rv_trends_list, "field 'mRecyclerView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_trends, "field 'refreshLayout'"), R.id.refresh_trends, "field 'refreshLayout'");
    target.tipsTv = finder.castView(finder.findRequiredView(source, R.id.tv_trends_tips, "field 'tipsTv'"), R.id.tv_trends_tips, "field 'tipsTv'");
    return unbinder;
  }

  protected static class PersonalTrendsUnbinder<T extends PersonalTrendsFragment> implements Unbinder {
    private T target;

    protected PersonalTrendsUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is set to null after the first clear, so calling unbind again throws instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mRecyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
    }
  }
}
