/*
 * Wires AnswerActivity's view fields and its back click to views found in a given source, and
 * returns an unbinder that undoes this. bind looks up each view by id, casts it to the field's
 * type where one is needed, and gives the clicked view to the unbinder so its listener can be
 * removed later. unbind may run only once, because a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.SlidingScaleTabLayout;

public class AnswerActivity$$ViewBinder<T extends AnswerActivity> implements ViewBinder<T> {
  /**
   * Protected factory, so a subclass binder can supply an unbinder that also clears its own
   * bindings.
   */
  protected AnswerActivity$$ViewBinder.ActivityUnbinder<T> createUnbinder(T target) {
    return new AnswerActivity$$ViewBinder.ActivityUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    AnswerActivity$$ViewBinder.ActivityUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, 2131299004, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131299004, "field 'viewPager'");

    view = finder.findRequiredView(source, 2131297778, "field 'mTab'");
    target.mTab = finder.castView(view, 2131297778, "field 'mTab'");

    view = finder.findRequiredView(source, 2131298409, "field 'tagLayout'");
    target.tagLayout = view;

    // The view is kept on the unbinder because the activity has no field for it, yet clearBindings
    // must still detach its listener.
    view = finder.findRequiredView(source, 2131296442, "method 'onBack'");
    unbinder.backView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // does not call onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    return unbinder;
  }

  protected static class ActivityUnbinder<T extends AnswerActivity> implements Unbinder {
    private T target;
    View backView;
    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    protected void clearBindings(T target) {
      target.viewPager = null;
      target.mTab = null;
      target.tagLayout = null;
      backView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Setting target to null after clearing marks this unbinder as used, so a second unbind
      // fails here and does not touch a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      this.target = null;
    }
  }
}
