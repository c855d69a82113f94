/*
 * Assigns the four views RechargeLogActivity uses to its fields, each looked up by id with the
 * field name as the error description, and returns an unbinder that nulls those fields. No click
 * listeners are set, so unbinding only clears references.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class RechargeLogActivity$$ViewBinder<T extends RechargeLogActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    RechargeLogUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131298497, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131298497, "field 'titleBar'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, 2131298493, "field 'tipsTv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131299017, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131299017, "field 'refreshLayout'");
    return unbinder;
  }

  protected RechargeLogUnbinder<T> createUnbinder(T target) {
    return new RechargeLogUnbinder<T>(target);
  }

  protected static class RechargeLogUnbinder<T extends RechargeLogActivity> implements Unbinder {
    private T target;

    protected RechargeLogUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws, because target is nulled after the first.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Once these fields are cleared, the activity's null checks on refreshLayout and tipsTv are
     * what stop delayed callbacks from touching views after unbinding.
     */
    protected void clearViews(T target) {
      target.titleBar = null;
      target.tipsTv = null;
      target.recyclerView = null;
      target.refreshLayout = null;
    }
  }
}
