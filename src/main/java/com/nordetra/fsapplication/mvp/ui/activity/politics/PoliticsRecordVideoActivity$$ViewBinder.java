/*
 * Binds the five view fields of PoliticsRecordVideoActivity by looking up each required view by id
 * through the Finder and casting it to the field's type. bind returns the ActivityUnbinder that
 * createUnbinder builds, and that unbinder later sets the same fields back to null. A second call
 * to unbind throws instead of clearing the fields again.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PoliticsRecordVideoActivity$$ViewBinder<T extends PoliticsRecordVideoActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // createUnbinder is protected, so a subclass binder can return its own ActivityUnbinder
        // subtype; the unbinder keeps the target until unbind runs.
        final ActivityUnbinder<T> result = createUnbinder(target);

        // mClose is only looked up and not cast, because the field is declared as a plain View.
        target.mClose = finder.findRequiredView(source, 2131296647, "field 'mClose'");
        target.mMaxTime = finder.castView(finder.findRequiredView(source, R.id.tv_max_time, "field 'mMaxTime'"),
                R.id.tv_max_time, "field 'mMaxTime'");
        target.mRecordProgressView = finder.castView(finder.findRequiredView(source, R.id.record_progress_view,
                "field 'mRecordProgressView'"), R.id.record_progress_view, "field 'mRecordProgressView'");
        target.mIvConfirm = finder.castView(finder.findRequiredView(source, R.id.iv_confirm,
                "field 'mIvConfirm'"), R.id.iv_confirm, "field 'mIvConfirm'");
        target.mMinDurationText = finder.castView(finder.findRequiredView(source, R.id.tv_min_duration,
                "field 'mMinDurationText'"), R.id.tv_min_duration, "field 'mMinDurationText'");
        return result;
    }

    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    /**
     * Clears the bound view fields of the target activity.
     */
    protected static class ActivityUnbinder<X extends PoliticsRecordVideoActivity> implements Unbinder {

        /**
         * Stays non-null until unbind; a null value is what marks the bindings as already cleared.
         */
        private X target;

        protected ActivityUnbinder(X target) {
            this.target = target;
        }

        protected void releaseViews(X target) {
            target.mClose = null;
            target.mMaxTime = null;
            target.mRecordProgressView = null;
            target.mIvConfirm = null;
            target.mMinDurationText = null;
        }

        @Override
        public final void unbind() {
            // Copying to a local and checking for null makes a repeated unbind fail loudly rather
            // than touching the activity twice.
            final X view = target;
            if (view == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // The fields are cleared before the reference is dropped, so releaseViews always gets
            // the live target.
            releaseViews(view);
            target = null;
        }

    }

}
