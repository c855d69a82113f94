/*
 * Wires ApplySubActivity's status views, title bar and submit text to the layout through
 * ButterKnife. Debouncing listeners route taps on the submit view and the two type views to the
 * activity's click method. The unbinder keeps those three clickable views, so one unbind call can
 * null the fields and remove the listeners.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ApplySubActivity$$ViewBinder<T extends ApplySubActivity> implements ViewBinder<T> {
  protected ApplySubViewUnbinder<T> createUnbinder(T target) {
    return new ApplySubViewUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ApplySubViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.status_img, "field 'statusImg'");
    target.statusImg = finder.castView(view, R.id.status_img, "field 'statusImg'");
    view = finder.findRequiredView(source, R.id.tv_statu, "field 'statuTv'");
    target.statuTv = finder.castView(view, R.id.tv_statu, "field 'statuTv'");
    view = finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, R.id.tips_tv, "field 'tipsTv'");
    // submit is both a field and a click target. The same view is kept in the unbinder for later
    // listener removal and cast to TextView for submitTv.
    view = finder.findRequiredView(source, R.id.submit, "field 'submitTv' and method 'click'");
    unbinder.submitView = view;
    target.submitTv = finder.castView(view, R.id.submit, "field 'submitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // statusLayout is a plain View field, so the found view is assigned without a cast.
    target.statusLayout = finder.findRequiredView(source, R.id.layout_statu, "field 'statusLayout'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // type1 and type2 have no fields. The unbinder's reference is the only one kept, and it lets
    // unbindViews clear their listeners.
    view = finder.findRequiredView(source, R.id.type1, "method 'click'");
    unbinder.firstTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type2, "method 'click'");
    unbinder.secondTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  /**
   * unbind works once. After that, activity is null and a further call throws
   * IllegalStateException.
   */
  protected static class ApplySubViewUnbinder<T extends ApplySubActivity> implements Unbinder {
    private T activity;

    View submitView;

    View firstTypeView;

    View secondTypeView;

    protected ApplySubViewUnbinder(T target) {
      this.activity = target;
    }

    protected void unbindViews(T target) {
      target.statusImg = null;
      target.statuTv = null;
      target.tipsTv = null;
      // Listeners are removed through the stored views rather than through target fields, since
      // type1 and type2 exist only here.
      submitView.setOnClickListener(null);
      target.submitTv = null;
      target.statusLayout = null;
      target.titleBar = null;
      firstTypeView.setOnClickListener(null);
      secondTypeView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      T target = activity;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      activity = null;
    }
  }
}
