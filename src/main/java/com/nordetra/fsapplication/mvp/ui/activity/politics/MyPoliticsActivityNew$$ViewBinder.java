/*
 * Binds MyPoliticsActivityNew's MagicIndicator and ViewPager fields to views by id, and releases
 * them on unbind. Because findRequiredView is used, a missing id fails at bind time.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class MyPoliticsActivityNew$$ViewBinder<T extends MyPoliticsActivityNew> implements ViewBinder<T> {

  protected static class MyPoliticsActivityNewUnbinder<T extends MyPoliticsActivityNew>
      implements Unbinder {
    private T target;

    protected MyPoliticsActivityNewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      final T target = this.target;
      // A second unbind throws; the target is nulled right after release to mark this.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      // Clearing these drops the activity's references to its views.
      target.magicIndicator = null;
      target.viewPager = null;
    }
  }

  protected MyPoliticsActivityNewUnbinder<T> createUnbinder(T target) {
    return new MyPoliticsActivityNewUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MyPoliticsActivityNewUnbinder<T> unbinder = createUnbinder(target);
    
    target.magicIndicator = finder.castView(finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    return unbinder;
  }
}
