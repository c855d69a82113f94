/*
 * Wires ApplyAskCompanyActivity to its layout. bind looks up each required view by id, casts it
 * into the matching target field, and attaches debounced click listeners that forward to click and
 * choosePhoto1. The returned BindingUnbinder keeps the target and both clickable views. Later,
 * unbind uses them to null the fields and detach the listeners, and it can run only once.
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

public class ApplyAskCompanyActivity$$ViewBinder<T extends ApplyAskCompanyActivity>
  implements ViewBinder<T> {

  /**
   * Builds the unbinder before any lookup, so bind can record each clickable view on it as it is
   * found.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView throws when an id is absent from source, so every one of these ids must
    // exist in the layout. castView then checks that the view fits the field's declared type. The
    // quoted strings only label the field in those errors.
    target.nameEt = finder.castView(finder.findRequiredView(source, R.id.name_et, "field 'nameEt'"), R.id.name_et, "field 'nameEt'");
    target.desEt = finder.castView(finder.findRequiredView(source, R.id.des_et, "field 'desEt'"), R.id.des_et, "field 'desEt'");
    target.phoneEt = finder.castView(finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'"), R.id.phone_et, "field 'phoneEt'");
    target.photo = finder.castView(finder.findRequiredView(source, R.id.photo, "field 'photo'"), R.id.photo, "field 'photo'");
    target.relNameEt = finder.castView(finder.findRequiredView(source, R.id.relName_et, "field 'relNameEt'"), R.id.relName_et, "field 'relNameEt'");
    target.tvConfirmCode = finder.castView(finder.findRequiredView(source, R.id.tv_confirm_code, "field 'tvConfirmCode'"), R.id.tv_confirm_code, "field 'tvConfirmCode'");
    target.mSendConfirmTxt = finder.castView(finder.findRequiredView(source, R.id.tv_send_confirm, "field 'mSendConfirmTxt'"), R.id.tv_send_confirm, "field 'mSendConfirmTxt'");
    target.codeImg = finder.castView(finder.findRequiredView(source, R.id.code_img, "field 'codeImg'"), R.id.code_img, "field 'codeImg'");
    target.imgCodeTv = finder.castView(finder.findRequiredView(source, R.id.img_code_tv, "field 'imgCodeTv'"), R.id.img_code_tv, "field 'imgCodeTv'");
    target.tipsTv = finder.castView(finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'"), R.id.tips_tv, "field 'tipsTv'");
    View view;
    // The view is stored on the unbinder before its listener is set, because clearBindings
    // detaches listeners through these references.
    view = finder.findRequiredView(source, R.id.btn_send, "method 'click'");
    unbinder.clickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap on submit reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_photo, "method 'choosePhoto1'");
    unbinder.choosePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choosePhoto1();
      }
    });
    return unbinder;


  }

  /**
   * Holds the bound target until unbind; a null target marks the binding as already cleared.
   */
  protected static class BindingUnbinder<T extends ApplyAskCompanyActivity>
    implements Unbinder {
    private T target;
    View clickView;
    View choosePhotoView;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    protected void clearBindings(T target) {
      target.nameEt = null;
      target.desEt = null;
      target.phoneEt = null;
      target.photo = null;
      target.relNameEt = null;
      target.tvConfirmCode = null;
      target.mSendConfirmTxt = null;
      target.codeImg = null;
      target.imgCodeTv = null;
      target.tipsTv = null;
      // Both view references are assigned in bind before the unbinder is returned, so they are set
      // whenever unbind reaches this point.
      clickView.setOnClickListener(null);
      choosePhotoView.setOnClickListener(null);

    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws rather than clearing the nulled fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      this.target = null;
    }
  }
}
