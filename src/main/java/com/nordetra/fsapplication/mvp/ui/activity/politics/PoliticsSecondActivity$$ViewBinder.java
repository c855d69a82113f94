/*
 * Wires the views of the PoliticsSecondActivity layout into its fields and routes taps to its
 * onClick, then undoes that wiring on request. bind looks up each id in source through the Finder,
 * which fails when a view is missing. It casts the view to the field's type and stores it on the
 * target. The three tappable views also get a debouncing click listener and are kept in the
 * returned unbinder. unbind must come after bind and may run only once: it clears the fields and
 * listeners through releaseViews and then drops the target.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PoliticsSecondActivity$$ViewBinder<T extends PoliticsSecondActivity> implements ViewBinder<T> {

  /**
   * Factory for the unbinder, kept protected so a subclass can return its own
   * PoliticsSecondUnbinder.
   */
  protected PoliticsSecondUnbinder<T> createUnbinder(T target) {
    return new PoliticsSecondUnbinder<>(target);
  }

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is bound, because the
    // unbinder later needs these views to clear their listeners.
    PoliticsSecondUnbinder<T> unbinder = createUnbinder(target);
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etNum = finder.castView(finder.findRequiredView(source, R.id.et_num, "field 'etNum'"), R.id.et_num, "field 'etNum'");
    // One local is reused for the three views that take a click listener: ivCode, tvGetNum and
    // submit.
    View view;
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
    unbinder.ivCodeView = view;
    // DebouncingOnClickListener passes a tap on to doClick, which forwards it to the activity's
    // onClick, where the three views are told apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_num, "field 'tvGetNum' and method 'onClick'");
    target.tvGetNum = finder.castView(view, R.id.tv_get_num, "field 'tvGetNum'");
    unbinder.tvGetNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etWords = finder.castView(finder.findRequiredView(source, R.id.et_words, "field 'etWords'"), R.id.et_words, "field 'etWords'");
    target.rbAnonymous = finder.castView(finder.findRequiredView(source, R.id.rb_anonymous, "field 'rbAnonymous'"), R.id.rb_anonymous, "field 'rbAnonymous'");
    target.rbNickname = finder.castView(finder.findRequiredView(source, R.id.rb_nickname, "field 'rbNickname'"), R.id.rb_nickname, "field 'rbNickname'");
    target.radioGroup = finder.castView(finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'"), R.id.radio_group, "field 'radioGroup'");
    target.etSms = finder.castView(finder.findRequiredView(source, R.id.et_sms, "field 'etSms'"), R.id.et_sms, "field 'etSms'");
    target.rbPublic = finder.castView(finder.findRequiredView(source, R.id.rb_public, "field 'rbPublic'"), R.id.rb_public, "field 'rbPublic'");
    target.rbPrivate = finder.castView(finder.findRequiredView(source, R.id.rb_private, "field 'rbPrivate'"), R.id.rb_private, "field 'rbPrivate'");
    target.radioGroupSet = finder.castView(finder.findRequiredView(source, R.id.radio_group_set, "field 'radioGroupSet'"), R.id.radio_group_set, "field 'radioGroupSet'");
    // submit has no field on the activity, so it is looked up only to receive a listener and is
    // kept on the unbinder.
    view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Holds the target and the three views that carry listeners, so that unbind can clear both.
   */
  protected static class PoliticsSecondUnbinder<T extends PoliticsSecondActivity> implements Unbinder {
    private T target;

    /**
     * Package-private so bind can fill them in right after creating the unbinder.
     */
    View ivCodeView;
    View tvGetNumView;
    View submitView;

    protected PoliticsSecondUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews((T) target);
      target = null;
    }

    /**
     * Nulls every bound field and removes the three click listeners, so the views stop calling
     * back into the activity; subclasses may override it.
     */
    protected void releaseViews(T target) {
      target.etPhone = null;
      target.etNum = null;
      ivCodeView.setOnClickListener(null);
      target.ivCode = null;
      tvGetNumView.setOnClickListener(null);
      target.tvGetNum = null;
      target.etWords = null;
      target.rbAnonymous = null;
      target.rbNickname = null;
      target.radioGroup = null;
      target.etSms = null;
      target.rbPublic = null;
      target.rbPrivate = null;
      target.radioGroupSet = null;
      submitView.setOnClickListener(null);
    }
  }
}
