/*
 * Binds the video picker's grid, back container and refresh layout to the activity's fields, and
 * fails if any of these views is missing from the layout. The unbinder it returns later sets the
 * same three fields back to null. bind must run before the fields are used, and unbind works once:
 * a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ChooseOrTakeVideoActivity$$ViewBinder<T extends ChooseOrTakeVideoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ChooseOrTakeVideoUnbinder<T> unbinder = createUnbinder(target);
    target.mGridView = finder.castView(finder.findRequiredView(source, 2131297053, "field 'mGridView'"), 2131297053, "field 'mGridView'");
    target.mBack = finder.findRequiredView(source, R.id.back_container, "field 'mBack'");
    target.pre_refresh = finder.castView(finder.findRequiredView(source, 2131297894, "field 'pre_refresh'"), 2131297894, "field 'pre_refresh'");
    return unbinder;
  }

  protected ChooseOrTakeVideoUnbinder<T> createUnbinder(T target) {
    return new ChooseOrTakeVideoUnbinder<T>(target);
  }

  /**
   * Holds the target only until unbind; setting it to null is what lets a repeated unbind be
   * detected.
   */
  protected static class ChooseOrTakeVideoUnbinder<T extends ChooseOrTakeVideoActivity> implements Unbinder {
    private T target;

    protected ChooseOrTakeVideoUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.mGridView = null;
      target.mBack = null;
      target.pre_refresh = null;
    }
  }
}
