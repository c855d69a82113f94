/*
 * Binds the live list activity's three view fields from a view hierarchy and returns an unbinder
 * that clears them again. bind looks up each required view by id through the Finder and casts it
 * to its field's type, with the description string naming the field in any lookup error. The
 * returned ViewUnbinder keeps the activity until unbind releases the fields.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YDZBLiveListActivity$$ViewBinder<T extends YDZBLiveListActivity> implements ViewBinder<T> {
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Each view is found, then cast before the next lookup, so a missing or wrongly typed view stops
   * binding at that field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131298061, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131298061, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, 2131298493, "field 'tipsTv'");
    view = finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131299017, "field 'mRecyclerView'");
    return unbinder;
  }

  protected static class ViewUnbinder<T extends YDZBLiveListActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first release, so a second unbind throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Sets every bound field back to null, so the activity no longer holds its views after
     * unbinding.
     */
    protected void releaseViews(T target) {
      T source = target;
      source.refreshLayout = null;
      source.tipsTv = null;
      source.mRecyclerView = null;
    }
  }
}
