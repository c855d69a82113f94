package com.nordetra.fsapplication.reward.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

/**
 * Fills the pay dialog's six view fields from its layout and returns an object that later clears
 * them. bind looks up each view by id through the Finder. Only the amount text and the two check
 * icons go through castView, because the two containers and the submit button are stored as plain
 * View. The returned DialogViewBinderUnbinder keeps the dialog until unbind nulls all six fields,
 * and after that a second unbind throws.
 */
public class PayDialog$$ViewBinder<T extends PayDialog> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, final T target, Object source) {
        DialogViewBinderUnbinder<T> unbinder = createUnbinder(target);
        View view = (View) finder.findRequiredView(source, R.id.pay_amount, "field 'mPayAmount'");
        target.mPayAmount = (TextView) finder.castView(view, R.id.pay_amount, "field 'mPayAmount'");
        target.mAlipayContainer = (View) finder.findRequiredView(source, R.id.alipay_container, "field 'mAlipayContainer'");
        view = (View) finder.findRequiredView(source, R.id.alipay_check, "field 'mAlipayCheck'");
        target.mAlipayCheck = (ImageView) finder.castView(view, R.id.alipay_check, "field 'mAlipayCheck'");
        target.mWxpayContainer = (View) finder.findRequiredView(source, R.id.wxpay_container, "field 'mWxpayContainer'");
        view = (View) finder.findRequiredView(source, R.id.wxpay_check, "field 'mWxpayCheck'");
        target.mWxpayCheck = (ImageView) finder.castView(view, R.id.wxpay_check, "field 'mWxpayCheck'");
        target.mSubmit = (View) finder.findRequiredView(source, R.id.submit, "field 'mSubmit'");
        return unbinder;
    }

    /**
     * Overridable hook that supplies the unbinder bind returns.
     */
    protected DialogViewBinderUnbinder<T> createUnbinder(T target) {
        return new DialogViewBinderUnbinder<>(target);
    }

    protected static class DialogViewBinderUnbinder<T extends PayDialog> implements Unbinder {
        private T target;

        protected DialogViewBinderUnbinder(T target) {
            this.target = target;
        }

        /**
         * Mirrors bind field for field, so adding a binding means adding its reset here too.
         */
        protected void unbindViews(T target) {
            target.mPayAmount = null;
            target.mAlipayContainer = null;
            target.mAlipayCheck = null;
            target.mWxpayContainer = null;
            target.mWxpayCheck = null;
            target.mSubmit = null;
        }

        /**
         * A null target marks bindings already cleared, so unbind runs only once.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(this.target);
            this.target = null;
        }
    }
}
