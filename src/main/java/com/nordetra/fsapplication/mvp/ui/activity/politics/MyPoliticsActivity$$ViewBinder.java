/*
 * Binds MyPoliticsActivity's tab indicator and pager fields to their views by id, and clears both
 * on unbind. Each lookup uses findRequiredView, so a layout missing either id fails at bind time
 * rather than leaving a null field.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class MyPoliticsActivity$$ViewBinder<T extends MyPoliticsActivity> implements ViewBinder<T> {

  protected static class MyPoliticsActivityUnbinder<T extends MyPoliticsActivity>
      implements Unbinder {
    private T target;

    protected MyPoliticsActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      final T target = this.target;
      // Unbinding twice is rejected; the null target is the marker.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      // Nulls the fields so the activity no longer references the views.
      target.pagerTab = null;
      target.pagerPolitics = null;
    }
  }

  protected MyPoliticsActivityUnbinder<T> createUnbinder(T target) {
    return new MyPoliticsActivityUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MyPoliticsActivityUnbinder<T> unbinder = createUnbinder(target);
    
    target.pagerTab = finder.castView(finder.findRequiredView(source, R.id.pager_tab, "field 'pagerTab'"), R.id.pager_tab, "field 'pagerTab'");
    target.pagerPolitics = finder.castView(finder.findRequiredView(source, R.id.pager_politics, "field 'pagerPolitics'"), R.id.pager_politics, "field 'pagerPolitics'");
    return unbinder;
  }
}
