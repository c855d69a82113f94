/*
 * Binds the tab indicator and the pager of PoliticsFragment by id. It also wires the
 * department-call view to onViewClick through a debouncing listener, which drops repeated taps in
 * quick succession. The unbinder keeps that view so it can remove the listener when it clears the
 * two fields.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.SlidingPageIndicator;

public class PoliticsFragment$$ViewBinder<T extends PoliticsFragment> implements ViewBinder<T> {
  /**
   * This protected factory is the one place where the unbinder is created, so a subclass can
   * supply a different unbinder type.
   */
  protected PoliticsFragment$$ViewBinder.PoliticsUnbinder<T> createUnbinder(T target) { return new PoliticsFragment$$ViewBinder.PoliticsUnbinder<T>(target); }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    PoliticsFragment$$ViewBinder.PoliticsUnbinder<T> unbinder = createUnbinder(target);

    target.pagerTab = finder.castView(finder.findRequiredView(source, R.id.pager_tab, "field 'pagerTab'"), R.id.pager_tab, "field 'pagerTab'");
    target.pagerPolitics = finder.castView(finder.findRequiredView(source, R.id.pager_politics, "field 'pagerPolitics'"), R.id.pager_politics, "field 'pagerPolitics'");
    View view;
    view = finder.findRequiredView(source, R.id.txt_department_call, "method 'onViewClick'");
    // The clicked view is kept on the unbinder because it has no field on the fragment, and
    // clearFields still needs it to remove the listener.
    unbinder.clickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick();
      }
    });
    return unbinder;
  }

  protected static class PoliticsUnbinder<T extends PoliticsFragment> implements Unbinder {
    private T target;

    View clickTarget;

    protected PoliticsUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // After the first unbind the target is null, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.pagerTab = null;
      target.pagerPolitics = null;

      // Removing the listener stops the view from holding the fragment through the anonymous click
      // handler after unbind.
      clickTarget.setOnClickListener(null);
    }
  }
}
