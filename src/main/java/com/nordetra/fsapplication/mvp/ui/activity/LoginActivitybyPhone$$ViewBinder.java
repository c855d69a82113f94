/*
 * Looks up three required views in the source by id, casts them and stores them in the target
 * activity's fields mPhoneNumTxt, mLoginTxt and tipsTv, then returns an unbinder that keeps the
 * target. Calling unbind sets those same three fields to null and drops the target, so a second
 * call throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginActivitybyPhone$$ViewBinder<T extends LoginActivitybyPhone> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted
    // field description names the field in that failure, so the layout must contain all three ids.
    view = finder.findRequiredView(source, 2131298767, "field 'mPhoneNumTxt'");
    target.mPhoneNumTxt = finder.castView(view, 2131298767, "field 'mPhoneNumTxt'");
    view = finder.findRequiredView(source, 2131298720, "field 'mLoginTxt'");
    target.mLoginTxt = finder.castView(view, 2131298720, "field 'mLoginTxt'");
    view = finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, 2131298493, "field 'tipsTv'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends LoginActivitybyPhone> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      // Dropping the target after clearing is what makes the null check above reject any later
      // unbind call.
      this.target = null;
    }

    protected void clearBindings(T target) {
      target.mPhoneNumTxt = null;
      target.mLoginTxt = null;
      target.tipsTv = null;
    }
  }
}
