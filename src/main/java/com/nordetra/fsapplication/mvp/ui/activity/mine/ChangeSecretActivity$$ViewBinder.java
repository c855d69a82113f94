/*
 * Binds ChangeSecretActivity's three password fields and routes clicks on the reset and forget
 * buttons to resetPass and forgetPass. The button views are kept on the unbinder rather than on
 * the activity, so releaseViews can later clear their listeners, while the three fields are nulled
 * on the target. unbind works once; a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ChangeSecretActivity$$ViewBinder<T extends ChangeSecretActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ChangeSecretUnbinder<T> unbinder = createUnbinder(target);
    target.mOldPasswordTxt = finder.castView(finder.findRequiredView(source, R.id.old_password, "field 'mOldPasswordTxt'"), R.id.old_password, "field 'mOldPasswordTxt'");
    target.mPasswordTxt = finder.castView(finder.findRequiredView(source, R.id.password, "field 'mPasswordTxt'"), R.id.password, "field 'mPasswordTxt'");
    target.mConfirmPasswordTxt = finder.castView(finder.findRequiredView(source, R.id.confirm_password, "field 'mConfirmPasswordTxt'"), R.id.confirm_password, "field 'mConfirmPasswordTxt'");
    // findRequiredView fails with the given description when the view is missing, so the layout
    // must contain both buttons.
    unbinder.resetButton = finder.findRequiredView(source, R.id.reset_button, "method 'resetPass'");
    // The debouncing listener ignores further clicks until the main thread lets it fire again, so
    // a fast double tap calls resetPass once.
    unbinder.resetButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPass();
      }
    });
    unbinder.forgetButton = finder.findRequiredView(source, R.id.forgetButton, "method 'forgetPass'");
    unbinder.forgetButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPass();
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return an unbinder that releases more fields or listeners.
   */
  protected ChangeSecretUnbinder<T> createUnbinder(T target) {
    return new ChangeSecretUnbinder<>(target);
  }

  protected static class ChangeSecretUnbinder<T extends ChangeSecretActivity> implements Unbinder {
    private T target;

    View resetButton;

    View forgetButton;

    protected ChangeSecretUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mOldPasswordTxt = null;
      target.mPasswordTxt = null;
      target.mConfirmPasswordTxt = null;
      // Clearing the listeners drops the references they hold to the target; the button fields
      // themselves are not nulled.
      resetButton.setOnClickListener(null);
      forgetButton.setOnClickListener(null);
    }
  }
}
