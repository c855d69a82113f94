/*
 * Binds ApplyCompanyActivity's form fields and click handlers to views found by id in a source.
 * bind stores five input views and the next-step view on the target. It attaches debouncing click
 * listeners that forward to click or choosePhoto, and it also keeps every view that carries a
 * listener on the unbinder. unbind, allowed once, nulls the target fields and removes those
 * listeners.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ApplyCompanyActivity$$ViewBinder<T extends ApplyCompanyActivity> implements ViewBinder<T> {
  protected ApplyCompanyUnbinder<T> createUnbinder(T target) {
    return new ApplyCompanyUnbinder<>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ApplyCompanyUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131297703, "field 'nameEt'");
    target.nameEt = (EditText) finder.castView(view, 2131297703, "field 'nameEt'");
    view = finder.findRequiredView(source, 2131296789, "field 'desEt'");
    target.desEt = (EditText) finder.castView(view, 2131296789, "field 'desEt'");
    view = finder.findRequiredView(source, 2131297283, "field 'introEt'");
    target.introEt = (EditText) finder.castView(view, 2131297283, "field 'introEt'");
    view = finder.findRequiredView(source, 2131297803, "field 'phoneEt'");
    target.phoneEt = (EditText) finder.castView(view, 2131297803, "field 'phoneEt'");
    view = finder.findRequiredView(source, 2131297808, "field 'photo'");
    target.photo = (ImageView) finder.castView(view, 2131297808, "field 'photo'");
    // The next-step view is both a field and a click source, so it is stored on the target and on
    // the unbinder.
    view = finder.findRequiredView(source, 2131297717, "field 'nextStep' and method 'click'");
    target.nextStep = view;
    unbinder.nextStepView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. This comes
    // on top of the activity's own beFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This view gets no field. It is kept on the unbinder only so its listener can be removed
    // later.
    view = finder.findRequiredView(source, 2131298894, "method 'click'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296362, "method 'choosePhoto'");
    unbinder.choosePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoto();
      }
    });
    return unbinder;
  }

  /**
   * Holds the target plus each view that received a listener, because those listeners must be
   * detached even after the target fields are nulled.
   */
  protected static class ApplyCompanyUnbinder<T extends ApplyCompanyActivity> implements Unbinder {
    private T target;

    View nextStepView;

    View backView;

    View choosePhotoView;

    protected ApplyCompanyUnbinder(T target) {
      this.target = target;
    }

    protected void unbindViews(T target) {
      target.nameEt = null;
      target.desEt = null;
      target.introEt = null;
      target.phoneEt = null;
      target.photo = null;
      // Removing the listeners stops the views from calling into the activity after unbind.
      nextStepView.setOnClickListener(null);
      target.nextStep = null;
      backView.setOnClickListener(null);
      choosePhotoView.setOnClickListener(null);
    }

    @Override public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }
  }
}
