/*
 * Binds the three views of AntiAddictionApplyActivity and returns an unbinder that clears them
 * later. bind looks each view up by id through the Finder, casts it and stores it in the
 * activity's field. It must run before the activity touches those fields. unbind may be called
 * once, after which the same three fields are null again.
 */
package com.nordetra.fsapplication.mvp.ui.activity.antiaddiction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.VerificationHideCodeInput;
import com.nordetra.fsapplication.R;

public class AntiAddictionApplyActivity$$ViewBinder<T extends AntiAddictionApplyActivity> implements ViewBinder<T> {
  protected AntiAddictionApplyActivity$$ViewBinder.ApplyActivityUnbinder<T> createUnbinder(T target) {
    return new AntiAddictionApplyActivity$$ViewBinder.ApplyActivityUnbinder(target);
  }

  public Unbinder bind(Finder finder, T target, Object source) {
    AntiAddictionApplyActivity$$ViewBinder.ApplyActivityUnbinder<T> unbinder = this.createUnbinder(target);
    // findRequiredView reports the quoted field description when the id is not found, so a layout
    // without any of these three views stops binding here.
    target.mCodeInput = finder.castView((View)finder.findRequiredView(source, 2131296657, "field 'mCodeInput'"), 2131296657, "field 'mCodeInput'");
    target.mSubmit = finder.castView((View)finder.findRequiredView(source, 2131298380, "field 'mSubmit'"), 2131298380, "field 'mSubmit'");
    target.mTitleText = finder.castView((View)finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'"), R.id.title_text, "field 'mTitleText'");
    return unbinder;
  }

  protected static class ApplyActivityUnbinder<T extends AntiAddictionApplyActivity> implements Unbinder {
    private T target;

    protected ApplyActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears exactly the fields that bind filled, so the activity does not keep its views after
     * unbinding.
     */
    protected void releaseViews(T target) {
      target.mCodeInput = null;
      target.mSubmit = null;
      target.mTitleText = null;
    }

    /**
     * target is nulled after the first release, so a second call throws instead of clearing the
     * fields twice.
     */
    public final void unbind() {
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.releaseViews(this.target);
        this.target = null;
      }
    }
  }
}
