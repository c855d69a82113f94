/*
 * Binds the holder's annotated fields to views found by id in the given source, and releases them
 * again. bind looks up each required view, casts it where the field has a narrower type, and
 * returns an unbinder that clears the same twelve fields; unbind may run only once.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MyPoliticsViewHolder$$ViewBinder<T extends MyPoliticsViewHolder> implements ViewBinder<T> {

  /**
   * Subclasses can override this to supply an unbinder that releases further fields.
   */
  protected ViewUnbinder<T> createUnbinder(T holder) {
    return new ViewUnbinder<>(holder);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> viewUnbinder = createUnbinder(target);
    View view;

    // Each lookup fails, naming the quoted field, if the view is absent, so a layout lacking any
    // of these views cannot be bound.
    view = finder.findRequiredView(source, 2131297869, "field 'mPoliticsTitle'");
    // castView checks the view against the field's type and reports the same description on a
    // mismatch.
    target.mPoliticsTitle = finder.castView(view, 2131297869, "field 'mPoliticsTitle'");

    view = finder.findRequiredView(source, 2131297863, "field 'mPoliticsNumber'");
    target.mPoliticsNumber = finder.castView(view, 2131297863, "field 'mPoliticsNumber'");

    view = finder.findRequiredView(source, 2131297867, "field 'mPoliticsTime'");
    target.mPoliticsTime = finder.castView(view, 2131297867, "field 'mPoliticsTime'");

    // Container fields are typed View, so they are assigned without a cast.
    view = finder.findRequiredView(source, 2131296728, "field 'mCountDownContainer'");
    target.mCountDownContainer = view;

    view = finder.findRequiredView(source, 2131298482, "field 'mTimeout'");
    target.mTimeout = view;

    view = finder.findRequiredView(source, 2131298892, "field 'mUnStart'");
    target.mUnStart = view;

    view = finder.findRequiredView(source, 2131297936, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131297936, "field 'mProgressBar'");

    view = finder.findRequiredView(source, 2131297868, "field 'mProgressTime'");
    target.mProgressTime = finder.castView(view, 2131297868, "field 'mProgressTime'");

    view = finder.findRequiredView(source, 2131297866, "field 'mPoliticsSupport'");
    target.mPoliticsSupport = finder.castView(view, 2131297866, "field 'mPoliticsSupport'");

    view = finder.findRequiredView(source, 2131297857, "field 'mPoliticsDepartment'");
    target.mPoliticsDepartment = finder.castView(view, 2131297857, "field 'mPoliticsDepartment'");

    view = finder.findRequiredView(source, 2131296785, "field 'mDepartmentStatus'");
    target.mDepartmentStatus = finder.castView(view, 2131296785, "field 'mDepartmentStatus'");

    view = finder.findRequiredView(source, 2131296774, "field 'mDepartmentContainer'");
    target.mDepartmentContainer = view;

    // The returned unbinder keeps the target until unbind is called.
    return viewUnbinder;
  }

  /**
   * Keeps the bound holder and, on unbind, drops the holder's references to its views.
   */
  protected static class ViewUnbinder<T extends MyPoliticsViewHolder> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    protected void releaseFields(T target) {
      target.mPoliticsTitle = null;
      target.mPoliticsNumber = null;
      target.mPoliticsTime = null;
      target.mCountDownContainer = null;
      target.mTimeout = null;
      target.mUnStart = null;
      target.mProgressBar = null;
      target.mProgressTime = null;
      target.mPoliticsSupport = null;
      target.mPoliticsDepartment = null;
      target.mDepartmentStatus = null;
      target.mDepartmentContainer = null;
    }

    @Override public final void unbind() {
      // A second unbind throws, since target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      target = null;
    }
  }
}
