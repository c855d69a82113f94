/*
 * Binds five views of the video choice screen to the activity's fields, failing if any is missing,
 * and wires the search button to the activity's search method. The unbinder keeps the search view
 * so that it can detach the click listener when it clears the fields. unbind works once and throws
 * if repeated.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChooseVideoActivity$$ViewBinder<T extends ChooseVideoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ChooseVideoUnbinder<T> unbinder = createUnbinder(target);
    target.recyclerView = finder.castView(finder.findRequiredView(source, 2131299017, "field 'recyclerView'"), 2131299017, "field 'recyclerView'");
    target.searchEt = finder.castView(finder.findRequiredView(source, 2131298208, "field 'searchEt'"), 2131298208, "field 'searchEt'");
    View view;
    view = finder.findRequiredView(source, 2131298212, "field 'searchTv' and method 'search'");

    target.searchTv = finder.castView(view, 2131298212, "field 'searchTv'");
    // Kept on the unbinder so that unbindFields can reach the view and detach its listener
    // regardless of the target's field.
    unbinder.searchView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so rapid taps start
    // one search instead of several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.search();
      }
    });
    target.deleteStrImg = finder.findRequiredView(source, 2131296765, "field 'deleteStrImg'");
    target.titleBar = finder.castView(finder.findRequiredView(source, 2131298497, "field 'titleBar'"), 2131298497, "field 'titleBar'");
    return unbinder;
  }

  protected ChooseVideoUnbinder<T> createUnbinder(T target) {
    return new ChooseVideoUnbinder<T>(target);
  }

  protected static class ChooseVideoUnbinder<T extends ChooseVideoActivity> implements Unbinder {
    private T target;

    View searchView;

    protected ChooseVideoUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.recyclerView = null;
      target.searchEt = null;
      // Detaching the listener drops its reference to target along with the fields below.
      searchView.setOnClickListener(null);
      target.searchTv = null;
      target.deleteStrImg = null;
      target.titleBar = null;
    }
  }
}
