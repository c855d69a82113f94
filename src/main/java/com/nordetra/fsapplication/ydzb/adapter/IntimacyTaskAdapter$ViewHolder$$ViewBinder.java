/*
 * Binds the five views of an intimacy-task row to the holder's fields and returns an unbinder that
 * nulls them again. Each view is looked up by resource id and cast to its field's type. The
 * unbinder keeps the holder only until `unbind` runs once.
 */
package com.nordetra.fsapplication.ydzb.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class IntimacyTaskAdapter$ViewHolder$$ViewBinder<T extends IntimacyTaskAdapter.ViewHolder>
    implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so the same object can be returned once all fields
    // are set.
    IntimacyTaskUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // `findRequiredView` fails when the id is absent from `source`; the field description names
    // which binding was missing.
    view = (View) finder.findRequiredView(source, R.id.ivIntimacyTypeIcon,
        "field 'mIntimacyIcon'");
    target.mIntimacyIcon = finder.castView(view, R.id.ivIntimacyTypeIcon,
        "field 'mIntimacyIcon'");
    view = (View) finder.findRequiredView(source, R.id.tvFollower, "field 'mTaskName'");
    // The `tvFollower` id feeds `mTaskName`, matching the `@BindView` on that field.
    target.mTaskName = finder.castView(view, R.id.tvFollower, "field 'mTaskName'");
    view = (View) finder.findRequiredView(source, R.id.tvTaskDesc, "field 'mTaskDesc'");
    target.mTaskDesc = finder.castView(view, R.id.tvTaskDesc, "field 'mTaskDesc'");
    view = (View) finder.findRequiredView(source, R.id.tvTaskTodo, "field 'mToDo'");
    target.mToDo = finder.castView(view, R.id.tvTaskTodo, "field 'mToDo'");
    view = (View) finder.findRequiredView(source, R.id.tvAlreadyFinsh, "field 'mAlreadyFinsh'");
    target.mAlreadyFinsh = finder.castView(view, R.id.tvAlreadyFinsh, "field 'mAlreadyFinsh'");
    return unbinder;
  }

  /**
   * Overridable so a subclass can supply an unbinder that clears extra fields.
   */
  protected IntimacyTaskUnbinder<T> createUnbinder(T target) {
    return new IntimacyTaskUnbinder<T>(target);
  }

  /**
   * Holds the bound holder until unbinding and clears every view field `bind` set.
   */
  protected static class IntimacyTaskUnbinder<T extends IntimacyTaskAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected IntimacyTaskUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second `unbind` finds `target` already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference is what arms the double-unbind check above.
      target = null;
    }

    protected void clearViews(T target) {
      target.mIntimacyIcon = null;
      target.mTaskName = null;
      target.mTaskDesc = null;
      target.mToDo = null;
      target.mAlreadyFinsh = null;
    }
  }
}
