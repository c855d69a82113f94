/*
 * ButterKnife view binder for LikePoliticsViewHolder: bind looks up each required view id in the
 * source through the Finder, casts it to the field's widget type and assigns it to the holder. It
 * then returns a HolderUnbinder that keeps the holder. Calling unbind on that object nulls the
 * same eleven fields and drops the holder, so a second unbind call throws.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class LikePoliticsViewHolder$$ViewBinder<T extends LikePoliticsViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is a protected hook, so a subclass binder can supply an unbinder that also
    // clears its own extra fields.
    HolderUnbinder<T> unbinder = createUnbinder(target);
    // The quoted field description goes to the Finder so that a missing or wrongly typed view can
    // be reported by field name.
    target.mPoliticsTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_politics_title, "field 'mPoliticsTitle'"), R.id.tv_politics_title, "field 'mPoliticsTitle'");
    target.mPoliticsNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_politics_number, "field 'mPoliticsNumber'"), R.id.tv_politics_number, "field 'mPoliticsNumber'");
    // Fields declared as plain View need no castView step, only the required lookup.
    target.mCountDownContainer = (View) finder.findRequiredView(source, R.id.countdown_container, "field 'mCountDownContainer'");
    target.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'"), R.id.progress, "field 'mProgressBar'");
    target.mProgressTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_politics_progress, "field 'mProgressTime'"), R.id.tv_politics_progress, "field 'mProgressTime'");
    target.mTimeout = (View) finder.findRequiredView(source, R.id.timeout, "field 'mTimeout'");
    target.mPoliticsSupport = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_politics_support, "field 'mPoliticsSupport'"), R.id.tv_politics_support, "field 'mPoliticsSupport'");
    target.mPoliticsDepartment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_politics_department, "field 'mPoliticsDepartment'"), R.id.tv_politics_department, "field 'mPoliticsDepartment'");
    target.mDepartmentStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_department_status, "field 'mDepartmentStatus'"), R.id.tv_department_status, "field 'mDepartmentStatus'");
    target.mDepartContainer = (View) finder.findRequiredView(source, R.id.depart_container, "field 'mDepartContainer'");
    target.mBottomDivider = (View) finder.findRequiredView(source, R.id.bottom_view, "field 'mBottomDivider'");
    return unbinder;
  }

  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<>(target);
  }

  protected static class HolderUnbinder<T extends LikePoliticsViewHolder> implements Unbinder {
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbind works once per bind; a repeated call finds target already null and throws instead
      // of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Protected so a subclass unbinder can clear more fields; unbind calls it before target is set
     * to null.
     */
    protected void clearFields(T target) {
      target.mPoliticsTitle = null;
      target.mPoliticsNumber = null;
      target.mCountDownContainer = null;
      target.mProgressBar = null;
      target.mProgressTime = null;
      target.mTimeout = null;
      target.mPoliticsSupport = null;
      target.mPoliticsDepartment = null;
      target.mDepartmentStatus = null;
      target.mDepartContainer = null;
      target.mBottomDivider = null;
    }
  }
}
