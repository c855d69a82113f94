/*
 * Binds the eight annotated view fields of DepartmentPoliticsViewHolder by looking up each
 * required id in the source through the Finder, casting it to the field's widget type where
 * needed. It returns an Unbinder that later nulls those same fields. bind must run before the
 * holder reads any of the fields. unbind works once; a second call throws because the target
 * reference has already been dropped.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class DepartmentPoliticsViewHolder$$ViewBinder<T extends DepartmentPoliticsViewHolder>
        implements ViewBinder<T> {

  /**
   * Protected so a subclass binder can return its own ViewUnbinder; bind calls it before any
   * lookup so the unbinder exists before fields are assigned.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // Each required lookup passes the field description so a missing id is reported by field name,
    // and castView checks the view against the declared TextView or ProgressBar type.
    target.mPoliticsTitle = (TextView) finder.castView(
      (View) finder.findRequiredView(source, R.id.politics_title, "field 'mPoliticsTitle'"),
      R.id.politics_title,
      "field 'mPoliticsTitle'"
    );
    target.mPoliticsNumber = (TextView) finder.castView(
      (View) finder.findRequiredView(source, R.id.politics_number, "field 'mPoliticsNumber'"),
      R.id.politics_number,
      "field 'mPoliticsNumber'"
    );
    target.mPoliticsTime = (TextView) finder.castView(
      (View) finder.findRequiredView(source, R.id.politics_time, "field 'mPoliticsTime'"),
      R.id.politics_time,
      "field 'mPoliticsTime'"
    );
    // mCountDownContainer and mTimeout are declared as plain View, so they skip the castView step.
    target.mCountDownContainer = (View) finder.findRequiredView(
      source,
      R.id.count_down_container,
      "field 'mCountDownContainer'"
    );
    target.mTimeout = (View) finder.findRequiredView(source, R.id.timeout, "field 'mTimeout'");
    target.mProgressBar = (ProgressBar) finder.castView(
      (View) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'"),
      R.id.progressBar,
      "field 'mProgressBar'"
    );
    target.mProgressTime = (TextView) finder.castView(
      (View) finder.findRequiredView(source, R.id.progress_time, "field 'mProgressTime'"),
      R.id.progress_time,
      "field 'mProgressTime'"
    );
    target.mPoliticsSupport = (TextView) finder.castView(
      (View) finder.findRequiredView(source, R.id.politics_support, "field 'mPoliticsSupport'"),
      R.id.politics_support,
      "field 'mPoliticsSupport'"
    );
    return unbinder;
  }

  /**
   * Keeps the bound target until unbind so it can clear exactly the fields that bind set.
   */
  protected static class ViewUnbinder<T extends DepartmentPoliticsViewHolder>
          implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls every field assigned in bind; a subclass can override this to clear additional fields.
     */
    protected void clearFields(T target) {
      target.mPoliticsTitle = null;
      target.mPoliticsNumber = null;
      target.mPoliticsTime = null;
      target.mCountDownContainer = null;
      target.mTimeout = null;
      target.mProgressBar = null;
      target.mProgressTime = null;
      target.mPoliticsSupport = null;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so this check turns a repeated unbind into
      // an IllegalStateException instead of a silent no-op.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearFields(target);
      target = null;
    }
  }
}
