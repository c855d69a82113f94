/*
 * Binds MoreSetActivity's views into its fields and later clears them. bind looks up each required
 * view in source by its resource id, casts it where the field has a narrower type, and assigns it
 * to target. It then returns the unbinder made before the lookups. That unbinder keeps the target
 * until its single allowed unbind call, which nulls the same ten fields and drops the reference.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class MoreSetActivity$$ViewBinder<T extends MoreSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {

    // The unbinder is created first but only holds the target; nothing is released until unbind is
    // called.
    BindingUnbinder<T> unbinder = createUnbinder(target);

    target.authorTv = finder.castView(finder.findRequiredView(source, R.id.authorTv, "field 'authorTv'"), R.id.authorTv, "field 'authorTv'");
    target.sourceTv = finder.castView(finder.findRequiredView(source, R.id.sourceTv, "field 'sourceTv'"), R.id.sourceTv, "field 'sourceTv'");
    target.editorTv = finder.castView(finder.findRequiredView(source, R.id.editorTv, "field 'editorTv'"), R.id.editorTv, "field 'editorTv'");
    target.waterTv = finder.castView(finder.findRequiredView(source, R.id.waterTv, "field 'waterTv'"), R.id.waterTv, "field 'waterTv'");
    target.readSw = finder.castView(finder.findRequiredView(source, R.id.readSw, "field 'readSw'"), R.id.readSw, "field 'readSw'");
    target.commentSw = finder.castView(finder.findRequiredView(source, R.id.commentSw, "field 'commentSw'"), R.id.commentSw, "field 'commentSw'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    // These three fields are declared as plain View, so the found view is assigned without a cast.
    target.readLayout = finder.findRequiredView(source,R.id.readLayout,"field 'readLayout'");
    target.commentLayout = finder.findRequiredView(source,R.id.commentLayout,"field 'commentLayout'");
    target.top = finder.findRequiredView(source,R.id.top,"field 'top'");
    return unbinder;
  }

  /**
   * Protected and overridable, so a subclass can supply its own BindingUnbinder.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends MoreSetActivity> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.authorTv = null;
      target.sourceTv = null;
      target.editorTv = null;
      target.waterTv = null;
      target.readSw = null;
      target.commentSw = null;
      target.titleBar = null;
      target.readLayout = null;
      target.commentLayout = null;
      target.top = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A null target means the bindings were already released, so a second unbind throws instead
      // of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Dropping the reference after release lets the activity be collected and arms the check
      // above.
      this.target = null;
    }
  }
}
