/*
 * Connects a CollectUtilActivity to its layout: bind looks up the first list, second list and
 * empty view by resource id in source, casts the two lists, stores all three in the target's
 * fields and returns an unbinder that holds the target. unbind sets those fields back to null and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class CollectUtilActivity$$ViewBinder<T extends CollectUtilActivity> implements ViewBinder<T> {
  /** Creates a unbinder for the target view. **/
  protected CollectUtilUnbinder<T> createUnbinder(T target) {
    return new CollectUtilUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CollectUtilUnbinder<T> unbinder = createUnbinder(target);

    target.mFirstList = finder.castView(finder.findRequiredView(source, R.id.first_list, "field 'mFirstList'"), R.id.first_list, "field 'mFirstList'");
    target.mSecondList = finder.castView(finder.findRequiredView(source, R.id.second_list, "field 'mSecondList'"), R.id.second_list, "field 'mSecondList'");
    target.mEmpty = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    return unbinder;
  }

  protected static class CollectUtilUnbinder<T extends CollectUtilActivity> implements Unbinder {
    private T target;

    protected CollectUtilUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {

      target.mFirstList = null;
      target.mSecondList = null;
      target.mEmpty = null;
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      // Clearing the reference is what makes a repeated unbind fail instead of nulling the fields
      // again.
      this.target = null;
    }
  }
}
