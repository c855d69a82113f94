/*
 * Binds four views of a VideoDraftsActivity from a Butter Knife Finder, each cast to its field's
 * type: the list, refresh layout, tips text and title bar. It returns a DraftsUnbinder that nulls
 * those same four fields, once only. No listeners are attached here, so unbinding has nothing else
 * to detach.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VideoDraftsActivity$$ViewBinder<T extends VideoDraftsActivity> implements ViewBinder<T> {
  protected DraftsUnbinder<T> createUnbinder(T target) {
    return new DraftsUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    DraftsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not found in the source, rather than leaving the field
    // null.
    view = finder.findRequiredView(source, 2131299017, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131299017, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131298061, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131298061, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, 2131298493, "field 'tipsTv'");
    view = finder.findRequiredView(source, 2131298497, "field 'titleBar'");
    target.titleBar = finder.castView(view, 2131298497, "field 'titleBar'");
    return unbinder;
  }

  protected static class DraftsUnbinder<T extends VideoDraftsActivity> implements Unbinder {
    private T target;

    protected DraftsUnbinder(T target) {
      this.target = target;
    }

    protected void clearBindings(T target) {
      target.recyclerView = null;
      target.refreshLayout = null;
      target.tipsTv = null;
      target.titleBar = null;
    }

    @Override
    public final void unbind() {
      // Read into a local so the null check and the clearing use the same reference; a second
      // unbind throws.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      this.target = null;
    }
  }
}
