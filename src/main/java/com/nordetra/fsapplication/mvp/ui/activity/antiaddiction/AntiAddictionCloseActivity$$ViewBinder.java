/*
 * Binds the code input, submit button and forgot-password view of AntiAddictionCloseActivity by id
 * through the Finder. It returns an unbinder that nulls the same three fields. bind must run
 * before the activity uses these views. unbind works once; a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.antiaddiction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.VerificationHideCodeInput;

public class AntiAddictionCloseActivity$$ViewBinder<T extends AntiAddictionCloseActivity> implements ViewBinder<T> {
  protected AntiAddictionCloseActivity$$ViewBinder.CloseActivityUnbinder<T> createUnbinder(T target) {
    return new AntiAddictionCloseActivity$$ViewBinder.CloseActivityUnbinder(target);
  }

  public Unbinder bind(Finder finder, T target, Object source) {
    AntiAddictionCloseActivity$$ViewBinder.CloseActivityUnbinder<T> unbinder = this.createUnbinder(target);
    target.mCodeInput = finder.castView((View)finder.findRequiredView(source, 2131296657, "field 'mCodeInput'"), 2131296657, "field 'mCodeInput'");
    target.mSubmit = finder.castView((View)finder.findRequiredView(source, 2131298380, "field 'mSubmit'"), 2131298380, "field 'mSubmit'");
    // mForgetPwd is declared as a plain View, so it is stored without the castView step used for
    // the other two.
    target.mForgetPwd = (View)finder.findRequiredView(source, 2131296998, "field 'mForgetPwd'");
    return unbinder;
  }

  protected static class CloseActivityUnbinder<T extends AntiAddictionCloseActivity> implements Unbinder {
    private T target;

    protected CloseActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulls exactly the three fields bind set, releasing the activity's hold on its views.
     */
    protected void releaseViews(T target) {
      target.mCodeInput = null;
      target.mSubmit = null;
      target.mForgetPwd = null;
    }

    /**
     * Setting target to null after releasing makes any repeated unbind throw
     * IllegalStateException.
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
