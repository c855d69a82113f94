/*
 * Binds the title bar, close area and reason text of YDZBApplyFailedActivity by id. It returns an
 * unbinder that nulls these three fields once and throws if unbind is called again.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class YDZBApplyFailedActivity$$ViewBinder<T extends YDZBApplyFailedActivity> implements ViewBinder<T> {

    protected YDZBApplyFailedActivityUnbinder<T> createUnbinder(T target) {
        return new YDZBApplyFailedActivityUnbinder<>(target);
    }

    /**
     * mFinish stays a plain View, while mTitleBar and mReason are cast to TitleBar and TextView,
     * so the layout must hold those widget types under these ids.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        YDZBApplyFailedActivityUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tl_ydzb_title, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.tl_ydzb_title, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.layout_ydzb_cannel, "field 'mFinish'");
        target.mFinish = view;
        view = finder.findRequiredView(source, R.id.reason, "field 'mReason'");
        target.mReason = finder.castView(view, R.id.reason, "field 'mReason'");
        return unbinder;
    }

    protected static class YDZBApplyFailedActivityUnbinder<T extends YDZBApplyFailedActivity> implements Unbinder {

        private T target;

        protected YDZBApplyFailedActivityUnbinder(T target) {
            this.target = target;
        }

        /**
         * Keep in step with bind: a field bound there but not nulled here stays referenced after
         * unbind.
         */
        protected void clearViews(T target){
            target.mTitleBar = null;
            target.mFinish = null;
            target.mReason = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            this.target = null;
        }
    }
}
