/*
 * Binds the recharge dialog's eight view fields by looking each one up by id in the dialog's
 * layout, and returns an unbinder that later nulls those same fields. bind is the entry point and
 * fills the fields; calling unbind on the returned object reverses it once.
 */
package com.nordetra.fsapplication.reward.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

/**
 * Binder used for RechargeDialog and its subclasses; it holds no state, so one instance can bind
 * any number of dialogs.
 */
public class RechargeDialog$$ViewBinder<T extends RechargeDialog> implements ViewBinder<T> {
    /**
     * Subclasses can override this to return their own unbinder that releases extra fields.
     */
    protected RechargeUnbinder<T> createUnbinder(T t) {
        return new RechargeUnbinder<>(t);
    }

    /**
     * The unbinder is created before any lookup, but it is only returned after all eight views are
     * found. A lookup that fails throws, and the partly filled target is left as it is.
     */
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, T t, Object obj) {
        RechargeUnbinder<T> createUnbinder = createUnbinder(t);
        // mRoot, mMain and mLoading are kept as plain View, so they need no cast check.
        t.mRoot = (View) finder.findRequiredView(obj, R.id.root, "field 'mRoot'");
        t.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(obj, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        t.mAgreementCheck = (ImageView) finder.castView((View) finder.findRequiredView(obj, R.id.agreement_check, "field 'mAgreementCheck'"), R.id.agreement_check, "field 'mAgreementCheck'");
        t.mAgreement = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.agreement, "field 'mAgreement'"), R.id.agreement, "field 'mAgreement'");
        t.mRemainBeans = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.remain_beans, "field 'mRemainBeans'"), R.id.remain_beans, "field 'mRemainBeans'");
        t.mTitle = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.title_text, "field 'mTitle'"), R.id.title_text, "field 'mTitle'");
        t.mMain = (View) finder.findRequiredView(obj, R.id.main, "field 'mMain'");
        t.mLoading = (View) finder.findRequiredView(obj, R.id.loading, "field 'mLoading'");
        return createUnbinder;
    }

    /**
     * Keeps a reference to the dialog until unbind, which is what lets it clear the fields later.
     */
    protected static class RechargeUnbinder<T extends RechargeDialog> implements Unbinder {
        private T target;

        protected RechargeUnbinder(T t) {
            this.target = t;
        }

        /**
         * Nulls exactly the eight fields that bind assigned, so the dialog stops holding the view
         * tree.
         */
        protected void releaseViews(T t) {
            t.mRoot = null;
            t.mRecyclerView = null;
            t.mAgreementCheck = null;
            t.mAgreement = null;
            t.mRemainBeans = null;
            t.mTitle = null;
            t.mMain = null;
            t.mLoading = null;
        }

        @Override // butterknife.Unbinder
        public final void unbind() {
            T t = this.target;
            // A second unbind finds target already null and throws instead of silently doing
            // nothing.
            if (t == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(t);
            // Clearing target after the release is what makes any further unbind call fail.
            this.target = null;
        }
    }
}
