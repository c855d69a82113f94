/*
 * Copies three views of YDZBAttentionHostsActivity from the layout source into its fields, and
 * returns an unbinder that sets them back to null. bind creates the unbinder first, then asks the
 * Finder for each required view and casts it to the field's type. The unbinder holds the activity
 * until unbind, which can run only once.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class YDZBAttentionHostsActivity$$ViewBinder<T extends YDZBAttentionHostsActivity> implements ViewBinder<T> {
  protected HostsActivityUnbinder<T> createUnbinder(T target) {
    return new HostsActivityUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    HostsActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If any lookup throws, the fields set before it stay assigned and no unbinder is returned.
    view = (View) finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131299017, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, 2131298061, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131298061, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, 2131298493, "field 'tipsTv'");
    return unbinder;
  }

  protected static class HostsActivityUnbinder<T extends YDZBAttentionHostsActivity> implements Unbinder {
    private T target;

    protected HostsActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind fails here because the first one sets target to null.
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
