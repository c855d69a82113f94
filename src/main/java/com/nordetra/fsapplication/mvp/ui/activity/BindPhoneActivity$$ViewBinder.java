/*
 * Connects BindPhoneActivity's widget fields and click handling to the inflated views through
 * ButterKnife's ViewBinder contract. bind looks up each required view in the source by id, casts
 * it into the target's field, and gives three of the views a DebouncingOnClickListener that
 * forwards to target.viewClick. The returned unbinder keeps those three views so unbind can later
 * remove their listeners and null the target's fields. unbind works once per bind, because the
 * unbinder drops its target after the first call.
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

/**
 * Holds no state, so one instance can bind any number of targets, and each bind call produces its
 * own unbinder.
 */
public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity>  implements ViewBinder<T> {
    /**
     * Each call creates a new unbinder tied to this target, so bindings from separate bind calls
     * are cleared independently.
     */
    protected BindPhoneActivity$$ViewBinder.BindPhoneUnbinder<T> createUnbinder(T target) {
        return new BindPhoneActivity$$ViewBinder.BindPhoneUnbinder<>(target);
    }

    public Unbinder bind(Finder finder, T target, Object source) {
        BindPhoneActivity$$ViewBinder.BindPhoneUnbinder<T> viewBinding = this.createUnbinder(target);
        // findRequiredView reports a missing view using the quoted description, and castView uses
        // the same text when the view has the wrong type.
        target.mEtPhone = (EditText)finder.castView((View)finder.findRequiredView(source, 2131296888, "field 'mEtPhone'"), 2131296888, "field 'mEtPhone'");
        target.mEtNumber = (EditText)finder.castView((View)finder.findRequiredView(source, 2131296887, "field 'mEtNumber'"), 2131296887, "field 'mEtNumber'");
        View view = (View)finder.findRequiredView(source, 2131298809, "field 'mSendNumber' and method 'viewClick'");
        target.mSendNumber = (TextView)finder.castView(view, 2131298809, "field 'mSendNumber'");
        // The raw view is kept in the unbinder so its listener can still be removed on unbind
        // after the target's field has been nulled.
        viewBinding.sendNumberView = view;
        // The debouncing listener drops clicks that arrive right after one already handled, so
        // rapid taps reach viewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, 2131296656, "field 'codeImg' and method 'viewClick'");
        target.codeImg = (ImageView)finder.castView(view, 2131296656, "field 'codeImg'");
        viewBinding.codeImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        target.imgCodeTv = (EditText)finder.castView((View)finder.findRequiredView(source, 2131297176, "field 'imgCodeTv'"), 2131297176, "field 'imgCodeTv'");
        // This view gets only a click handler and no target field, so the unbinder is the only
        // place it is kept.
        view = (View)finder.findRequiredView(source, 2131298824, "method 'viewClick'");
        viewBinding.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        return viewBinding;
    }

    protected static class BindPhoneUnbinder<T extends BindPhoneActivity> implements Unbinder {
        private T target;
        View sendNumberView;
        View codeImgView;
        View submitView;

        protected BindPhoneUnbinder(T target) {
            this.target = target;
        }

        /**
         * Clears the fields in the order bind set them, and removes the listeners so the anonymous
         * classes stop holding the captured target.
         */
        protected void clearFields(T target) {
            target.mEtPhone = null;
            target.mEtNumber = null;
            this.sendNumberView.setOnClickListener((View.OnClickListener)null);
            target.mSendNumber = null;
            this.codeImgView.setOnClickListener((View.OnClickListener)null);
            target.codeImg = null;
            target.imgCodeTv = null;
            this.submitView.setOnClickListener((View.OnClickListener)null);
        }

        /**
         * A second call throws, because target is set to null after the first call.
         */
        public final void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(target);
                this.target = null;
            }
        }
    }

    public BindPhoneActivity$$ViewBinder() {
    }
}
