/*
 * Connects a ScoreGiftFragment's six view fields, including the icon mIconBeans, to views found in
 * a source through a ButterKnife Finder, and returns an Unbinder that later nulls those fields.
 * bind creates the unbinder first and then fills each field in turn. mRecharge and mRechargeArrow
 * are stored as plain Views, while the rest go through castView to their declared types, such as
 * ImageView for the icon. The unbinder keeps the target until unbind, which can succeed only once.
 */
package com.nordetra.fsapplication.reward.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ScoreGiftFragment$$ViewBinder<T extends ScoreGiftFragment> implements ViewBinder<T> {
  /**
   * Protected so that a subclass can supply its own unbinder, for instance one whose clearFields
   * also clears more fields.
   */
  protected ScoreGiftUnbinder<T> createUnbinder(T target) {
    return new ScoreGiftUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ScoreGiftUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field when the view is absent, so a layout
    // missing any of these six views stops binding.
    view = finder.findRequiredView(source, 2131298054, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131298054, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131296463, "field 'mBeansNum'");
    target.mBeansNum = finder.castView(view, 2131296463, "field 'mBeansNum'");
    view = finder.findRequiredView(source, 2131298114, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131298114, "field 'mProgressBar'");
    view = finder.findRequiredView(source, 2131297103, "field 'mIconBeans'");
    target.mIconBeans = finder.castView(view, 2131297103, "field 'mIconBeans'");
    view = finder.findRequiredView(source, 2131298030, "field 'mRecharge'");
    target.mRecharge = view;
    view = finder.findRequiredView(source, 2131297112, "field 'mRechargeArrow'");
    target.mRechargeArrow = view;
    return unbinder;
  }

  protected static class ScoreGiftUnbinder<T extends ScoreGiftFragment> implements Unbinder {
    private T target;

    protected ScoreGiftUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is set to null after the first clear, so calling unbind twice throws instead of
     * clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.mRecyclerView = null;
      target.mBeansNum = null;
      target.mProgressBar = null;
      target.mIconBeans = null;
      target.mRecharge = null;
      target.mRechargeArrow = null;
    }
  }
}
