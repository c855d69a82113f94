/*
 * Binds the star view, comment box and submit button of a PoliticsRateScoreActivity from the
 * Finder's source object. It returns an Unbinder that clears the same three fields; a second
 * unbind call throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.RateStarView;

public class PoliticsRateScoreActivity$$ViewBinder<T extends PoliticsRateScoreActivity> implements ViewBinder<T> {

  /**
   * Keeps the target only until unbind; clearing it is what makes a repeat call fail.
   */
  protected static class RateScoreUnbinder<T extends PoliticsRateScoreActivity> implements Unbinder {
    private T target;

    protected RateScoreUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.mStarView = null;
      target.mCommentEdit = null;
      target.mSubmit = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      this.target = null;
    }
  }

  protected RateScoreUnbinder<T> createUnbinder(T target) {
    return new RateScoreUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T source, Object object) {
    RateScoreUnbinder<T> unbinder = createUnbinder(source);

    // findRequiredView fails when an id is missing and castView fails when the view has the wrong
    // type, so layout mismatches show up at bind time.
    source.mStarView = (RateStarView) finder.castView((View)finder.findRequiredView(object, R.id.view_star_rate, "field 'mStarView'"), R.id.view_star_rate, "field 'mStarView'");
    source.mCommentEdit = (EditText) finder.castView((View)finder.findRequiredView(object, R.id.edt_input_comment, "field 'mCommentEdit'"), R.id.edt_input_comment, "field 'mCommentEdit'");
    // There is no castView here because the field is a plain View, so any view type with this id
    // is accepted.
    source.mSubmit = (View) ((View)finder.findRequiredView(object, R.id.iv_submit, "field 'mSubmit'"));
    return unbinder;
  }
}
