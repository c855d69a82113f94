/*
 * Binds the VerifyPhoneActivity layout to its fields: bind looks up seven views by id, casts each
 * to its field type and assigns it on the target. It hooks the send, code image and submit views
 * to target.viewClick through debouncing listeners. The returned unbinder keeps those three views
 * so unbind can detach their listeners and null every bound field.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

public class VerifyPhoneActivity$$ViewBinder<T extends VerifyPhoneActivity> implements ViewBinder<T> {
  /**
   * Protected and non-final, so a subclass can return an unbinder that also clears its own
   * bindings.
   */
  protected VerifyPhoneActivityUnbinder<T> createUnbinder(T target) {
    return new VerifyPhoneActivityUnbinder<>(target);
  }

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    VerifyPhoneActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws, naming the field, when the id is absent from the layout, so a
    // layout missing any of these views stops binding.
    target.mTitleBar = (TitleBar) finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
    target.mEtPhone = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhone'"), R.id.et_phone_number, "field 'mEtPhone'");
    target.mEtNumber = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_code_number, "field 'mEtNumber'"), R.id.et_code_number, "field 'mEtNumber'");
    View view;
    // The same looked-up view is cast for the field and also stored in the unbinder, so its
    // listener can be removed later.
    view = finder.findRequiredView(source, R.id.tv_send_number, "field 'mSendNumber' and method 'viewClick'");
    target.mSendNumber = (TextView) finder.castView(view, R.id.tv_send_number, "field 'mSendNumber'");
    unbinder.sendNumberView = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession; each accepted
    // click reaches target.viewClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_code, "field 'codeImg' and method 'viewClick'");
    target.codeImg = (ImageView) finder.castView(view, R.id.iv_code, "field 'codeImg'");
    unbinder.codeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.imgCodeTv = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'imgCodeTv'"), R.id.et_code, "field 'imgCodeTv'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mSubmit' and method 'viewClick'");
    target.mSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'mSubmit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    return unbinder;
  }

  protected static class VerifyPhoneActivityUnbinder<T extends VerifyPhoneActivity> implements Unbinder {
    private T target;

    View sendNumberView;

    View codeImgView;

    View submitView;

    protected VerifyPhoneActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * Each listener is cleared before its field is nulled; the listener refers to the target, so
     * leaving it set would keep the activity reachable from the view.
     */
    protected void unbindViews(T target) {
      target.mTitleBar = null;
      target.mEtPhone = null;
      target.mEtNumber = null;
      sendNumberView.setOnClickListener(null);
      target.mSendNumber = null;
      codeImgView.setOnClickListener(null);
      target.codeImg = null;
      target.imgCodeTv = null;
      submitView.setOnClickListener(null);
      target.mSubmit = null;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }
  }
}
