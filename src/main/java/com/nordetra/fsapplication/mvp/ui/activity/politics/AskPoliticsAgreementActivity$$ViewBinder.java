/*
 * Connects AskPoliticsAgreementActivity's three annotated fields to views found in a source, and
 * later clears them. bind looks up each required view by its numeric id, casts it to the field's
 * type and stores it on the target. It then returns an unbinder that holds the target. Calling
 * unbind nulls those same fields and drops the target reference, so each unbinder can be used only
 * once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.tencent.smtt.sdk.WebView;

public class AskPoliticsAgreementActivity$$ViewBinder<T extends AskPoliticsAgreementActivity> implements ViewBinder<T> {
  protected AskPoliticsAgreementUnbinder<T> createUnbinder(T target) {
    return new AskPoliticsAgreementUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AskPoliticsAgreementUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the field when no view has this id, so a
    // layout missing any of these views stops binding here.
    view = finder.findRequiredView(source, 2131296378, "field 'mContent'");
    target.mContent = (WebView) finder.castView(view, 2131296378, "field 'mContent'");
    view = finder.findRequiredView(source, 2131296417, "field 'mApply'");
    target.mApply = (TextView) finder.castView(view, 2131296417, "field 'mApply'");
    view = finder.findRequiredView(source, 2131298497, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, 2131298497, "field 'mTitleBar'");
    return unbinder;
  }

  protected static class AskPoliticsAgreementUnbinder<T extends AskPoliticsAgreementActivity> implements Unbinder {
    private T target;

    protected AskPoliticsAgreementUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.mContent = null;
      target.mApply = null;
      target.mTitleBar = null;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      this.target = null;
    }
  }
}
