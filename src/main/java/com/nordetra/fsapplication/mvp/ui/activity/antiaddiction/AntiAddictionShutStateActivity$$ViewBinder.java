/*
 * Binds the choose-time view, the time label and the apply view of AntiAddictionShutStateActivity
 * by id through the Finder. It returns an unbinder that nulls those three fields. bind must come
 * before the activity sets listeners on them, and unbind may run only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.antiaddiction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AntiAddictionShutStateActivity$$ViewBinder<T extends AntiAddictionShutStateActivity> implements ViewBinder<T> {
  protected AntiAddictionShutStateActivity$$ViewBinder.ShutStateActivityUnbinder<T> createUnbinder(T target) {
    return new AntiAddictionShutStateActivity$$ViewBinder.ShutStateActivityUnbinder(target);
  }

  public Unbinder bind(Finder finder, T target, Object source) {
    AntiAddictionShutStateActivity$$ViewBinder.ShutStateActivityUnbinder<T> unbinder = this.createUnbinder(target);
    // mChooseTime and mApply are stored as plain Views; only mTime is cast, because it is declared
    // as a TextView.
    target.mChooseTime = (View)finder.findRequiredView(source, 2131296626, "field 'mChooseTime'");
    target.mTime = finder.castView((View)finder.findRequiredView(source, 2131296405, "field 'mTime'"), 2131296405, "field 'mTime'");
    target.mApply = (View)finder.findRequiredView(source, 2131296416, "field 'mApply'");
    return unbinder;
  }

  protected static class ShutStateActivityUnbinder<T extends AntiAddictionShutStateActivity> implements Unbinder {
    private T target;

    protected ShutStateActivityUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.mChooseTime = null;
      target.mTime = null;
      target.mApply = null;
    }

    /**
     * Nulling target after releasing makes a second unbind throw IllegalStateException.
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
