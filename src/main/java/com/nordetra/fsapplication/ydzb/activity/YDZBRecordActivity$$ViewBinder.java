/*
 * Binds three views of a YDZBRecordActivity into its refreshLayout, tipsTv and mRecyclerView
 * fields, and returns an unbinder that sets them back to null. bind creates the unbinder first. It
 * then looks up each view by resource id through the Finder, casts it to the field's type and
 * stores it on the target. unbind works once only, because it clears its own target reference
 * afterwards, and a second call throws.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked")
public class YDZBRecordActivity$$ViewBinder<T extends YDZBRecordActivity> implements ViewBinder<T> {
  /**
   * This is a protected factory, so a subclass of this binder can supply an unbinder that also
   * clears its own extra fields.
   */
  protected RecordActivityUnbinder<T> createUnbinder(T target) {
    return new RecordActivityUnbinder<>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    RecordActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView raises an error naming the quoted field if source has no view with that id,
    // so binding stops at the first missing view.
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131298061, "field 'refreshLayout'"), 2131298061, "field 'refreshLayout'");
    target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298493, "field 'tipsTv'"), 2131298493, "field 'tipsTv'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'"), 2131299017, "field 'mRecyclerView'");
    return unbinder;
  }

  protected static class RecordActivityUnbinder<T extends YDZBRecordActivity> implements Unbinder {
    private T target;

    protected RecordActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbind is final, so subclasses change what gets cleared through unbindViews and cannot skip
     * the once-only check.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.refreshLayout = null;
      target.tipsTv = null;
      target.mRecyclerView = null;
    }
  }
}
