/*
 * Looks up the two views PrivacyActivity needs by numeric id and assigns them to its fields, then
 * returns an unbinder that nulls those fields again. bind must run before the activity touches
 * mContent or mTitleBar, and unbind may run only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.tencent.smtt.sdk.WebView;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    PrivacyUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The required lookup makes a missing view an error instead of a null field, and the
    // description string names that field in the error.
    view = finder.findRequiredView(source, 2131296378, "field 'mContent'");
    target.mContent = finder.castView(view, 2131296378, "field 'mContent'");
    view = finder.findRequiredView(source, 2131298497, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, 2131298497, "field 'mTitleBar'");
    return unbinder;
  }

  protected PrivacyUnbinder<T> createUnbinder(T target) {
    return new PrivacyUnbinder<T>(target);
  }

  protected static class PrivacyUnbinder<T extends PrivacyActivity> implements Unbinder {
    private T target;

    protected PrivacyUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call is what makes a second call throw instead of clearing
     * twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mContent = null;
      target.mTitleBar = null;
    }
  }
}
