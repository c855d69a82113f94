/*
 * Connects ResetPasswordActivity's fields to views in its layout and routes taps on the send-code,
 * submit and image-code views to onViewClick. Each view is looked up by id and cast to its field's
 * type, and the lookup fails with the given description if an id is missing. The three clickable
 * views are kept in the unbinder, which detaches their listeners, nulls every field and refuses a
 * second unbind.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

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

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Reused for each clickable view: the same instance is cast into the field, given a listener
    // and stored in the unbinder.
    View view;
    ResetPasswordUnbinder<T> unbinder = createUnbinder(target);
    target.mPhoneNumTxt = finder.castView(finder.findRequiredView(source, R.id.phone_number_txt, "field 'mPhoneNumTxt'"), R.id.phone_number_txt, "field 'mPhoneNumTxt'");
    target.mPasswordTxt = finder.castView(finder.findRequiredView(source, R.id.password_txt, "field 'mPasswordTxt'"), R.id.password_txt, "field 'mPasswordTxt'");
    target.mConfirmPasswordTxt = finder.castView(finder.findRequiredView(source, R.id.confirm_pw_txt, "field 'mConfirmPasswordTxt'"), R.id.confirm_pw_txt, "field 'mConfirmPasswordTxt'");
    target.mConfirmCodeExt = finder.castView(finder.findRequiredView(source, R.id.confirm_code_txt, "field 'mConfirmCodeExt'"), R.id.confirm_code_txt, "field 'mConfirmCodeExt'");
    view = finder.findRequiredView(source, R.id.send_confirm_txt, "field 'mSendConfirmTxt' and method 'onViewClick'");
    target.mSendConfirmTxt = finder.castView(view, R.id.send_confirm_txt, "field 'mSendConfirmTxt'");
    unbinder.sendCodeView = view;
    // ButterKnife's debouncing listener ignores further taps until a re-enable step posted to the
    // main thread has run, so a fast double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_txt, "field 'mRegisterTxt' and method 'onViewClick'");
    target.mRegisterTxt = finder.castView(view, R.id.register_txt, "field 'mRegisterTxt'");
    unbinder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.img_title_bar, "field 'titleBar'"), R.id.img_title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.code_img, "field 'codeImg' and method 'onViewClick'");
    target.codeImg = finder.castView(view, R.id.code_img, "field 'codeImg'");
    unbinder.codeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.imgCodeTv = finder.castView(finder.findRequiredView(source, R.id.img_value, "field 'imgCodeTv'"), R.id.img_value, "field 'imgCodeTv'");
    return unbinder;
  }

  protected ResetPasswordUnbinder<T> createUnbinder(T target) {
    return new ResetPasswordUnbinder<T>(target);
  }

  protected static class ResetPasswordUnbinder<T extends ResetPasswordActivity> implements Unbinder {
    private T target;
    /**
     * Kept so that clearFields can remove the listeners set in bind; all three are null until bind
     * stores them.
     */
    View codeImgView;

    View sendCodeView;

    View registerView;

    protected ResetPasswordUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Listeners are detached as their fields are cleared, so the views no longer reach the
     * activity through the anonymous click listeners.
     */
    protected void clearFields(T target) {
      target.mPhoneNumTxt = null;
      target.mPasswordTxt = null;
      target.mConfirmPasswordTxt = null;
      target.mConfirmCodeExt = null;
      sendCodeView.setOnClickListener(null);
      target.mSendConfirmTxt = null;
      registerView.setOnClickListener(null);
      target.mRegisterTxt = null;
      target.titleBar = null;
      codeImgView.setOnClickListener(null);
      target.codeImg = null;
      target.imgCodeTv = null;
    }
  }
}
