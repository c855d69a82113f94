/*
 * Binds the web view, apply button and title bar of YDZBHostAgreementActivity from the layout
 * source, and returns an unbinder that clears them. Each field is found as a required view and
 * cast to its declared type. The unbinder holds the activity until unbind, which can run only
 * once.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class YDZBHostAgreementActivity$$ViewBinder<T extends YDZBHostAgreementActivity> implements ViewBinder<T> {
  protected HostAgreementUnbinder<T> createUnbinder(T target) {
    return new HostAgreementUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    HostAgreementUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing view makes the lookup throw, leaving earlier fields set and returning no unbinder.
    view = (View) finder.findRequiredView(source, 2131296378, "field 'mContent'");
    target.mContent = finder.castView(view, 2131296378, "field 'mContent'");
    view = (View) finder.findRequiredView(source, 2131296417, "field 'mApply'");
    target.mApply = finder.castView(view, 2131296417, "field 'mApply'");
    view = (View) finder.findRequiredView(source, 2131298497, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, 2131298497, "field 'mTitleBar'");
    return unbinder;
  }

  protected static class HostAgreementUnbinder<T extends YDZBHostAgreementActivity> implements Unbinder {
    private T target;

    protected HostAgreementUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind fails here because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * This must null the same fields that bind sets, so a new binding needs a line here too.
     */
    protected void clearFields(T target) {
      target.mContent = null;
      target.mApply = null;
      target.mTitleBar = null;
    }
  }
}
