/*
 * Binds SubscribePagerFragment's two list fields to views found in the source by id, and returns
 * an unbinder that nulls them. Calling unbind a second time throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SubscribePagerFragment$$ViewBinder<T extends SubscribePagerFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent, and the quoted field name appears in the
    // error.
    target.mFirstList = finder.castView(finder.findRequiredView(source, 2131297447, "field 'mFirstList'"), 2131297447, "field 'mFirstList'");
    target.mSecondList = finder.castView(finder.findRequiredView(source, 2131297450, "field 'mSecondList'"), 2131297450, "field 'mSecondList'");
    return unbinder;
  }

  /**
   * bind gets its unbinder here first, so a subclass can override this to supply its own
   * FragmentUnbinder.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends SubscribePagerFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.mFirstList = null;
      target.mSecondList = null;
    }

    @Override public final void unbind() {
      // target is cleared after the first unbind, so any later call fails instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
