/*
 * Binds each view field of the department-detail activity by looking up its id in the source
 * through the Finder, and returns an unbinder that keeps the target. Fields declared as a View
 * subclass go through castView, and plain View fields are assigned directly. Calling unbind on
 * that unbinder sets the same fields back to null and then drops the target reference. A second
 * unbind call therefore throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.PoliticsRateStatisticsView;
import com.nordetra.fsapplication.widget.TitleBar;

public class PoliticsDepartmentDetailActivity$$ViewBinder<T extends PoliticsDepartmentDetailActivity> implements ViewBinder<T> {
  /**
   * The method is protected, so a subclass can override it and return its own unbinder, for
   * example one that clears extra fields in clearViews.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  /**
   * findRequiredView throws if an id is missing from the source. The quoted description names the
   * field, so the error message points at the field that could not be bound.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewBinderUnbinder<T> viewBinderUnbinder = createUnbinder(target);
    // castView receives the id and the field description as well as the view, so a view whose type
    // does not match TitleBar fails with a message that names this field.
    target.mTitleBar = (TitleBar) finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
    // The field is declared as View, so no cast through castView is needed. The same applies to
    // mDepartmentPolitics, mSpeaker and mAskPolitics.
    target.mPoliticsNotice = (View) finder.findRequiredView(source, R.id.politics_notice, "field 'mPoliticsNotice'");
    target.mDepartmentPolitics = (View) finder.findRequiredView(source, R.id.department_politics, "field 'mDepartmentPolitics'");
    target.mSpeaker = (View) finder.findRequiredView(source, R.id.speaker, "field 'mSpeaker'");
    target.mRateStatisticsView = (PoliticsRateStatisticsView) finder.castView(finder.findRequiredView(source, R.id.rate_statistics, "field 'mRateStatisticsView'"), R.id.rate_statistics, "field 'mRateStatisticsView'");
    target.mHandledCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.handled_count, "field 'mHandledCount'"), R.id.handled_count, "field 'mHandledCount'");
    target.mWaitCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.wait_count, "field 'mWaitCount'"), R.id.wait_count, "field 'mWaitCount'");
    target.mCompleteRate = (TextView) finder.castView(finder.findRequiredView(source, R.id.complete_rate, "field 'mCompleteRate'"), R.id.complete_rate, "field 'mCompleteRate'");
    target.mDepartmentName = (TextView) finder.castView(finder.findRequiredView(source, R.id.department_name, "field 'mDepartmentName'"), R.id.department_name, "field 'mDepartmentName'");
    target.mDepartmentPhone = (TextView) finder.castView(finder.findRequiredView(source, R.id.department_phone, "field 'mDepartmentPhone'"), R.id.department_phone, "field 'mDepartmentPhone'");
    target.mDepartmentEmail = (TextView) finder.castView(finder.findRequiredView(source, R.id.department_email, "field 'mDepartmentEmail'"), R.id.department_email, "field 'mDepartmentEmail'");
    target.mDepartmentSite = (TextView) finder.castView(finder.findRequiredView(source, R.id.department_site, "field 'mDepartmentSite'"), R.id.department_site, "field 'mDepartmentSite'");
    target.mDepartmentAddress = (TextView) finder.castView(finder.findRequiredView(source, R.id.department_address, "field 'mDepartmentAddress'"), R.id.department_address, "field 'mDepartmentAddress'");
    target.mDepartmentDesc = (TextView) finder.castView(finder.findRequiredView(source, R.id.department_desc, "field 'mDepartmentDesc'"), R.id.department_desc, "field 'mDepartmentDesc'");
    target.mAskPolitics = (View) finder.findRequiredView(source, R.id.ask_politics, "field 'mAskPolitics'");
    return viewBinderUnbinder;
  }

  /**
   * Holds the bound activity until unbind runs. The target field is the only state that tells a
   * first unbind call from a repeated one.
   */
  protected static class ViewBinderUnbinder<T extends PoliticsDepartmentDetailActivity> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {this.target = target;}

    /**
     * This must null exactly the fields that bind assigns. Any field added to bind but left out
     * here stays pointing at its view after unbind.
     */
    protected void clearViews(T target) {
      target.mTitleBar = null;
      target.mPoliticsNotice = null;
      target.mDepartmentPolitics = null;
      target.mSpeaker = null;
      target.mRateStatisticsView = null;
      target.mHandledCount = null;
      target.mWaitCount = null;
      target.mCompleteRate = null;
      target.mDepartmentName = null;
      target.mDepartmentPhone = null;
      target.mDepartmentEmail = null;
      target.mDepartmentSite = null;
      target.mDepartmentAddress = null;
      target.mDepartmentDesc = null;
      target.mAskPolitics = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is null only after a previous unbind, so a repeated call fails loudly instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      this.target = null;
    }
  }
}
