/*
 * Binds the close view and the time description text of AntiAddictionOpenStateActivity by id
 * through the Finder. It returns an unbinder that nulls both fields again. That unbinder can be
 * used only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.antiaddiction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AntiAddictionOpenStateActivity$$ViewBinder<T extends AntiAddictionOpenStateActivity> implements ViewBinder<T> {
  protected AntiAddictionOpenStateActivity$$ViewBinder.OpenStateActivityUnbinder<T> createUnbinder(T target) {
    return new AntiAddictionOpenStateActivity$$ViewBinder.OpenStateActivityUnbinder(target);
  }

  public Unbinder bind(Finder finder, T target, Object source) {
    AntiAddictionOpenStateActivity$$ViewBinder.OpenStateActivityUnbinder<T> unbinder = this.createUnbinder(target);
    // mClose is stored as a plain View with no cast; only mTimeDesc goes through castView.
    target.mClose = (View)finder.findRequiredView(source, 2131296654, "field 'mClose'");
    target.mTimeDesc = finder.castView((View)finder.findRequiredView(source, 2131296406, "field 'mTimeDesc'"), 2131296406, "field 'mTimeDesc'");
    return unbinder;
  }

  protected static class OpenStateActivityUnbinder<T extends AntiAddictionOpenStateActivity> implements Unbinder {
    private T target;

    protected OpenStateActivityUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.mClose = null;
      target.mTimeDesc = null;
    }

    /**
     * After the first call target is null, so calling unbind again throws instead of releasing
     * twice.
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
