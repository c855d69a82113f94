/*
 * Binds the more-info screen's views onto its fields and clears them again. bind looks up each
 * required view in the source by its numeric id. It assigns container views as plain View and
 * casts the text views to the field's type. It then returns an unbinder holding the target;
 * calling unbind on it nulls the same sixteen fields and drops the target, so a second call
 * throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MyMoreInfoActivity$$ViewBinder<T extends MyMoreInfoActivity> implements ViewBinder<T> {
  /**
   * Protected factory, so a subclass can return its own unbinder, for example one whose overridden
   * releaseViews clears extra fields.
   */
  protected MoreInfoUnbinder<T> createUnbinder(T target) {
    return new MoreInfoUnbinder<>(target);
  }

  /**
   * Every lookup is required, so a layout missing one of these ids fails here with the quoted
   * field name in the message instead of leaving a null field. Pairs are filled container first,
   * then its text.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    MoreInfoUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131297705, "field 'mNameContainer'");
    target.mNameContainer = view;
    view = finder.findRequiredView(source, 2131297708, "field 'mNameText'");
    target.mNameText = finder.castView(view, 2131297708, "field 'mNameText'");
    view = finder.findRequiredView(source, 2131296374, "field 'mAgeContainer'");
    target.mAgeContainer = view;
    view = finder.findRequiredView(source, 2131296375, "field 'mAgeText'");
    target.mAgeText = finder.castView(view, 2131296375, "field 'mAgeText'");
    view = finder.findRequiredView(source, 2131297013, "field 'mGenderContainer'");
    target.mGenderContainer = view;
    view = finder.findRequiredView(source, 2131297014, "field 'mGenderText'");
    target.mGenderText = finder.castView(view, 2131297014, "field 'mGenderText'");
    view = finder.findRequiredView(source, 2131297805, "field 'mPhoneContainer'");
    target.mPhoneContainer = view;
    view = finder.findRequiredView(source, 2131297807, "field 'mPhoneText'");
    target.mPhoneText = finder.castView(view, 2131297807, "field 'mPhoneText'");
    view = finder.findRequiredView(source, 2131297118, "field 'mIdContainer'");
    target.mIdContainer = view;
    view = finder.findRequiredView(source, 2131297119, "field 'mIdText'");
    target.mIdText = finder.castView(view, 2131297119, "field 'mIdText'");
    view = finder.findRequiredView(source, 2131296856, "field 'mEducationContainer'");
    target.mEducationContainer = view;
    view = finder.findRequiredView(source, 2131296857, "field 'mEducationText'");
    target.mEducationText = finder.castView(view, 2131296857, "field 'mEducationText'");
    view = finder.findRequiredView(source, 2131297920, "field 'mProfessionContainer'");
    target.mProfessionContainer = view;
    view = finder.findRequiredView(source, 2131297921, "field 'mProfessionText'");
    target.mProfessionText = finder.castView(view, 2131297921, "field 'mProfessionText'");
    view = finder.findRequiredView(source, 2131297265, "field 'mIncomeContainer'");
    target.mIncomeContainer = view;
    view = finder.findRequiredView(source, 2131297266, "field 'mIncomeText'");
    target.mIncomeText = finder.castView(view, 2131297266, "field 'mIncomeText'");
    return unbinder;
  }

  /**
   * Holds the target only between bind and unbind; a null target marks the bindings as already
   * released.
   */
  protected static class MoreInfoUnbinder<T extends MyMoreInfoActivity> implements Unbinder {
    private T target;

    protected MoreInfoUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so a subclass cannot skip the guard or the clearing of target; a second call
     * throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Must null every field that bind assigned, so the two lists have to change together when a
     * view is added or removed.
     */
    protected void releaseViews(T target) {
      target.mNameContainer = null;
      target.mNameText = null;
      target.mAgeContainer = null;
      target.mAgeText = null;
      target.mGenderContainer = null;
      target.mGenderText = null;
      target.mPhoneContainer = null;
      target.mPhoneText = null;
      target.mIdContainer = null;
      target.mIdText = null;
      target.mEducationContainer = null;
      target.mEducationText = null;
      target.mProfessionContainer = null;
      target.mProfessionText = null;
      target.mIncomeContainer = null;
      target.mIncomeText = null;
    }
  }
}
