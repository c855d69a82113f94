/*
 * Wires FileDetailActivity's four view fields to views in its layout and later clears them. bind()
 * creates the unbinder first. It then looks up each view by id with findRequiredView, which fails
 * on a missing id, and casts the view to the field's type. The returned Unbinder is the handle the
 * caller keeps for teardown.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class FileDetailActivity$$ViewBinder<T extends FileDetailActivity> implements ViewBinder<T> {

  /**
   * Holds the bound activity until unbind(); a null target marks the bindings as already released.
   */
  protected static class FileDetailActivityUnbinder<T extends FileDetailActivity>
      implements Unbinder {
    private T target;

    protected FileDetailActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      final T target = this.target;
      // A second unbind() throws here instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Nulled only after releaseViews, so any later call hits the check above.
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.tvTitle = null;
      target.createTime = null;
      target.departmentName = null;
      target.recyclerRich = null;
    }
  }

  protected FileDetailActivityUnbinder<T> createUnbinder(T target) {
    return new FileDetailActivityUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FileDetailActivityUnbinder<T> unbinder = createUnbinder(target);
    
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.createTime = finder.castView(finder.findRequiredView(source, R.id.create_time, "field 'createTime'"), R.id.create_time, "field 'createTime'");
    target.departmentName = finder.castView(finder.findRequiredView(source, R.id.department_name, "field 'departmentName'"), R.id.department_name, "field 'departmentName'");
    target.recyclerRich = finder.castView(finder.findRequiredView(source, R.id.recycler_rich, "field 'recyclerRich'"), R.id.recycler_rich, "field 'recyclerRich'");
    return unbinder;
  }
}
