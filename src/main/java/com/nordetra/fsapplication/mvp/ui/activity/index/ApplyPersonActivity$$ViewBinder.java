/*
 * Connects ApplyPersonActivity's annotated fields and its click handler to the views of its layout
 * through ButterKnife's Finder. bind looks up each required view by id and casts it into the
 * matching activity field. It also attaches a debouncing listener that forwards taps on the
 * next-step, back and two select views to the activity's single click method. The returned
 * unbinder keeps those four clickable views, so that one unbind call can null every field and
 * detach the listeners.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ApplyPersonActivity$$ViewBinder<T extends ApplyPersonActivity> implements ViewBinder<T> {
  /**
   * Hook that supplies the unbinder. bind stores the click views on whatever this returns, so an
   * override must return an ApplyPersonViewUnbinder for the same target.
   */
  protected ApplyPersonViewUnbinder<T> createUnbinder(T target) {
    return new ApplyPersonViewUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ApplyPersonViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the description string when the id is absent
    // from the layout, so every id used below must exist. castView then checks that the view fits
    // the field's type.
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.number_name_et, "field 'desEt'");
    target.desEt = finder.castView(view, R.id.number_name_et, "field 'desEt'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    // The pairing follows the activity's declarations: loaction_et fills positiveImg and
    // describe_et fills opposiveImg. The activity relies on this pairing when it previews the
    // front and back photos.
    view = finder.findRequiredView(source, R.id.loaction_et, "field 'positiveImg'");
    target.positiveImg = finder.castView(view, R.id.loaction_et, "field 'positiveImg'");
    view = finder.findRequiredView(source, R.id.describe_et, "field 'opposiveImg'");
    target.opposiveImg = finder.castView(view, R.id.describe_et, "field 'opposiveImg'");
    target.resetFrontImg = finder.findRequiredView(source, R.id.reset_btnn, "field 'resetFrontImg'");
    target.tip1 = finder.findRequiredView(source, R.id.tip1, "field 'tip1'");
    target.resetBackImg = finder.findRequiredView(source, R.id.reset_btnn_opposive, "field 'resetBackImg'");
    target.tip2 = finder.findRequiredView(source, R.id.tip2, "field 'tip2'");
    view = finder.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'click'");
    // The view is kept on the unbinder, and not only on the target, so that unbindViews can remove
    // its listener. The back and select views have no field at all.
    unbinder.nextStepView = view;
    target.nextStep = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread. It then passes the tapped view to click, which uses the view's id to tell the
    // buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_layout, "method 'click'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.describe_select, "method 'click'");
    unbinder.opposiveSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loaction_select, "method 'click'");
    unbinder.positiveSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * Holds the target and the clickable views. activity is nulled after the first unbind, and that
   * is how a second call is detected.
   */
  protected static class ApplyPersonViewUnbinder<T extends ApplyPersonActivity> implements Unbinder {
    private T activity;

    View nextStepView;

    View backView;

    View opposiveSelectView;

    View positiveSelectView;

    protected ApplyPersonViewUnbinder(T target) {
      this.activity = target;
    }

    protected void unbindViews(T target) {
      target.nameEt = null;
      target.desEt = null;
      target.phoneEt = null;
      target.positiveImg = null;
      target.opposiveImg = null;
      target.resetFrontImg = null;
      target.tip1 = null;
      target.resetBackImg = null;
      target.tip2 = null;
      nextStepView.setOnClickListener(null);
      target.nextStep = null;
      backView.setOnClickListener(null);
      opposiveSelectView.setOnClickListener(null);
      positiveSelectView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = activity;
      // A second unbind throws here instead of touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      activity = null;
    }
  }
}
