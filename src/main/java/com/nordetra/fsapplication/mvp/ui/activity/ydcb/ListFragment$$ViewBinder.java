/*
 * Binds five views of the list fragment's layout and hands back an unbinder that clears them
 * again. loadingView and error are stored as plain Views. firstRv, viewPager and sortTv are cast
 * to their field types. The unbinder nulls all five fields and then drops its target reference, so
 * a second unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ListFragment$$ViewBinder<T extends ListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ListFragment$$ViewBinder.ListFragmentBindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.first_rv, "field 'firstRv'");
    target.firstRv = finder.castView(view, R.id.first_rv, "field 'firstRv'");
    // The view with id container goes into the field named viewPager.
    view = finder.findRequiredView(source, R.id.container, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.container, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.error, "field 'error'");
    target.error = view;
    view = finder.findRequiredView(source, R.id.sort_tv, "field 'sortTv'");
    target.sortTv = finder.castView(view, R.id.sort_tv, "field 'sortTv'");
    return unbinder;
  }

  protected ListFragment$$ViewBinder.ListFragmentBindingUnbinder<T> createUnbinder(T target) {
    return new ListFragment$$ViewBinder.ListFragmentBindingUnbinder<T>(target);
  }

  protected static class ListFragmentBindingUnbinder<T extends ListFragment> implements Unbinder {
    private T target;

    protected ListFragmentBindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so calling unbind again throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.loadingView = null;
      target.firstRv = null;
      target.viewPager = null;
      target.error = null;
      target.sortTv = null;
    }
  }
}
