/*
 * Binds the views of ApplyAskPersonFirstActivity into the activity's fields by resource id and
 * sends clicks on positiveLayout, opposiveLayout and nextStep to its click method. For each view,
 * bind looks it up, casts it to the field's type and assigns it. For the three clickable views it
 * also records the view on the unbinder and attaches a debouncing listener. The unbinder later
 * nulls every field and detaches those listeners, so bind must run before unbind, and unbind may
 * run only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.RoundedImageView;

public class ApplyAskPersonFirstActivity$$ViewBinder<T extends
        com.nordetra.fsapplication.mvp.ui.activity.mine.ApplyAskPersonFirstActivity> implements
        ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable views can be recorded on it as they are
    // found, and a subclass may override createUnbinder to supply its own.
    com.nordetra.fsapplication.mvp.ui.activity.mine.ApplyAskPersonFirstActivity$$ViewBinder.FirstActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup is required, so a missing view fails the bind rather than leaving nameEt null,
    // and the description string names the field in that failure.
    view = finder.findRequiredView(source, 2131297703, "field 'nameEt'");
    target.nameEt = (EditText) finder.castView(view, 2131297703, "field 'nameEt'");
    view = finder.findRequiredView(source, 2131296789, "field 'desEt'");
    target.desEt = (EditText) finder.castView(view, 2131296789, "field 'desEt'");
    view = finder.findRequiredView(source, 2131298484, "field 'tip'");
    target.tip = (ImageView) finder.castView(view, 2131298484, "field 'tip'");
    view = finder.findRequiredView(source, 2131297874, "field 'positiveImg'");
    target.positiveImg = (RoundedImageView) finder.castView(view, 2131297874, "field 'positiveImg'");
    view = finder.findRequiredView(source, 2131298099, "field 'resetFrontImg'");
    target.resetFrontImg = (TextView) finder.castView(view, 2131298099, "field 'resetFrontImg'");
    view = finder.findRequiredView(source, 2131297875, "field 'positiveLayout' and method 'click'");
    target.positiveLayout = (RelativeLayout) finder.castView(view, 2131297875, "field 'positiveLayout'");
    // The view is kept on the unbinder because releaseViews needs it to remove this listener after
    // the activity field has been nulled.
    unbinder.positiveLayoutView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on the layout
    // reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297759, "field 'opposiveImg'");
    target.opposiveImg = (RoundedImageView) finder.castView(view, 2131297759, "field 'opposiveImg'");
    view = finder.findRequiredView(source, 2131298098, "field 'resetBackImg'");
    target.resetBackImg = (TextView) finder.castView(view, 2131298098, "field 'resetBackImg'");
    view = finder.findRequiredView(source, 2131297760, "field 'opposiveLayout' and method 'click'");
    target.opposiveLayout = (RelativeLayout) finder.castView(view, 2131297760, "field 'opposiveLayout'");
    unbinder.opposiveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297717, "field 'nextStep' and method 'click'");
    target.nextStep = (TextView) finder.castView(view, 2131297717, "field 'nextStep'");
    unbinder.nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tip1 and tip2 are plain View fields, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, 2131298485, "field 'tip1'");
    target.tip1 = view;
    view = finder.findRequiredView(source, 2131298486, "field 'tip2'");
    target.tip2 = view;
    return unbinder;
  }

  protected FirstActivityUnbinder<T> createUnbinder(T target) {
    return new FirstActivityUnbinder<>(target);
  }

  protected static class FirstActivityUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.mine.ApplyAskPersonFirstActivity> implements Unbinder {
    private T target;

    View positiveLayoutView;

    View opposiveLayoutView;

    View nextStepView;

    protected FirstActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing twice, and target is nulled only after
      // releaseViews has run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Each clickable view loses its listener, so the anonymous listener no longer reaches the
     * activity. The saved view fields themselves are left set.
     */
    protected void releaseViews(T target) {
      target.nameEt = null;
      target.desEt = null;
      target.tip = null;
      target.positiveImg = null;
      target.resetFrontImg = null;
      target.positiveLayout = null;
      positiveLayoutView.setOnClickListener(null);
      target.opposiveImg = null;
      target.resetBackImg = null;
      target.opposiveLayout = null;
      opposiveLayoutView.setOnClickListener(null);
      target.nextStep = null;
      nextStepView.setOnClickListener(null);
      target.tip1 = null;
      target.tip2 = null;
    }
  }
}
