/*
 * Binds the four views that AllContentActivity declares for injection. bind finds each view by id
 * in the source, casts it to the field's type and stores it on the target. It then returns an
 * unbinder that later nulls the same fields. bind must run before the activity reads those fields,
 * and unbind may run only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllContentActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.ydcb.AllContentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the target, so that unbind clears
    // exactly the fields set below.
    ContentViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming this description when no view has the id, so
    // a layout lacking any of these views stops binding here.
    view = finder.findRequiredView(source, 2131297778, "field 'magicIndicator'");
    target.magicIndicator = (MagicIndicator) finder.castView(view, 2131297778, "field 'magicIndicator'");
    view = finder.findRequiredView(source, 2131299021, "field 'mPager'");
    target.mPager = (ViewPager) finder.castView(view, 2131299021, "field 'mPager'");
    view = finder.findRequiredView(source, 2131298208, "field 'searchEt'");
    target.searchEt = (EditText) finder.castView(view, 2131298208, "field 'searchEt'");
    view = finder.findRequiredView(source, 2131298212, "field 'searchTv'");
    // No cast is needed because searchTv is declared as a plain View.
    target.searchTv = view;
    return viewBinding;
  }

  protected ContentViewUnbinder<T> createUnbinder(T target) {
    return new ContentViewUnbinder<>(target);
  }

  protected static class ContentViewUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.ydcb.AllContentActivity> implements Unbinder {
    private T target;

    protected ContentViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of nulling the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.magicIndicator = null;
      target.mPager = null;
      target.searchEt = null;
      target.searchTv = null;
    }
  }
}
