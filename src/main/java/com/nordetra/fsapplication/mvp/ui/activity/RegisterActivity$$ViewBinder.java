/*
 * Fills the view fields of a RegisterActivity from its layout and wires the sex row's click to
 * chooseSex, then returns an unbinder that undoes both. bind looks up each view by resource ID
 * through the Finder, casts it to the field's declared type and stores it on the target. The click
 * view is kept on the unbinder so its listener can be removed later. unbind may be called once,
 * after which the target's view fields are null again.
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

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.mPhoneNumTxt = finder.castView(finder.findRequiredView(source, R.id.register_phone_num, "field 'mPhoneNumTxt'"), R.id.register_phone_num, "field 'mPhoneNumTxt'");
    target.mPasswordTxt = finder.castView(finder.findRequiredView(source, R.id.register_password, "field 'mPasswordTxt'"), R.id.register_password, "field 'mPasswordTxt'");
    target.mNameExt = finder.castView(finder.findRequiredView(source, R.id.register_name, "field 'mNameExt'"), R.id.register_name, "field 'mNameExt'");
    target.mConfirmPasswordTxt = finder.castView(finder.findRequiredView(source, R.id.register_pass_confirm, "field 'mConfirmPasswordTxt'"), R.id.register_pass_confirm, "field 'mConfirmPasswordTxt'");
    target.mConfirmCodeExt = finder.castView(finder.findRequiredView(source, R.id.register_confirm_code, "field 'mConfirmCodeExt'"), R.id.register_confirm_code, "field 'mConfirmCodeExt'");
    target.mSendConfirmTxt = finder.castView(finder.findRequiredView(source, R.id.send_confirm, "field 'mSendConfirmTxt'"), R.id.send_confirm, "field 'mSendConfirmTxt'");
    target.mRigisterTxt = finder.castView(finder.findRequiredView(source, R.id.register, "field 'mRigisterTxt'"), R.id.register, "field 'mRigisterTxt'");
    target.aggrementTv = finder.castView(finder.findRequiredView(source, R.id.aggrement, "field 'aggrementTv'"), R.id.aggrement, "field 'aggrementTv'");
    target.codeImg = finder.castView(finder.findRequiredView(source, R.id.code_img, "field 'codeImg'"), R.id.code_img, "field 'codeImg'");
    target.imgCodeTv = finder.castView(finder.findRequiredView(source, R.id.img_code, "field 'imgCodeTv'"), R.id.img_code, "field 'imgCodeTv'");
    target.sexTv = finder.castView(finder.findRequiredView(source, R.id.sex, "field 'sexTv'"), R.id.sex, "field 'sexTv'");
    target.mAgreementText = finder.castView(finder.findRequiredView(source, R.id.agreement_text, "field 'mAgreementText'"), R.id.agreement_text, "field 'mAgreementText'");
    target.mReadAgreementCheck = finder.castView(finder.findRequiredView(source, R.id.read_agreement_check, "field 'mReadAgreementCheck'"), R.id.read_agreement_check, "field 'mReadAgreementCheck'");
    // R.id.sex is looked up a second time, now for the click binding; it is the same view stored
    // in sexTv, so the unbinder keeps its own reference to detach the listener.
    unbinder.chooseSexView = finder.findRequiredView(source, R.id.sex, "method 'chooseSex'");
    // The debouncing listener filters out repeated clicks arriving in quick succession, so rapid
    // taps call chooseSex once.
    unbinder.chooseSexView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSex();
      }
    });
    return unbinder;
  }

  /**
   * Factory hook so a subclass binder can return its own ViewUnbinder subtype that clears extra
   * fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind; a null target marks the bindings as already cleared.
   */
  protected static class ViewUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View chooseSexView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    protected void clearViews(T target) {
      target.mPhoneNumTxt = null;
      target.mPasswordTxt = null;
      target.mNameExt = null;
      target.mConfirmPasswordTxt = null;
      target.mConfirmCodeExt = null;
      target.mSendConfirmTxt = null;
      target.mRigisterTxt = null;
      target.aggrementTv = null;
      target.codeImg = null;
      target.imgCodeTv = null;
      target.sexTv = null;
      target.mAgreementText = null;
      target.mReadAgreementCheck = null;
      this.chooseSexView.setOnClickListener(null);
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }
  }
}
