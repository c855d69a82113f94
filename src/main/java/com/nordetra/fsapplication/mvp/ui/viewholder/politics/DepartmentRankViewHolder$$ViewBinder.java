/*
 * Binds the seven view fields of a DepartmentRankViewHolder to views found in a source object
 * through a ButterKnife Finder, and returns an Unbinder that later sets those fields back to null.
 * bind looks up each id with findRequiredView and, where the field is more specific than View,
 * converts the result with castView to the field's type. The unbinder is created through
 * createUnbinder before any lookup and keeps the holder until unbind is called. After that the
 * holder is dropped, so a second unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.PoliticsRateStatisticsView;

public class DepartmentRankViewHolder$$ViewBinder<T extends DepartmentRankViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Creating the unbinder through the overridable createUnbinder lets a subclass return its
        // own unbinder, for example one that clears extra fields.
        DepartmentRankUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is missing from the source; the quoted text names the
        // field in that failure.
        view = finder.findRequiredView(source, R.id.department_name, "field 'mDepartmentName'");
        target.mDepartmentName = finder.<TextView>castView(view, R.id.department_name, "field 'mDepartmentName'");
        view = finder.findRequiredView(source, R.id.handled_count, "field 'mHanldedCount'");
        target.mHanldedCount = finder.<TextView>castView(view, R.id.handled_count, "field 'mHanldedCount'");
        view = finder.findRequiredView(source, R.id.wait_count, "field 'mWaitCount'");
        target.mWaitCount = finder.<TextView>castView(view, R.id.wait_count, "field 'mWaitCount'");
        view = finder.findRequiredView(source, R.id.complete_rate, "field 'mCompleteRate'");
        target.mCompleteRate = finder.<TextView>castView(view, R.id.complete_rate, "field 'mCompleteRate'");
        view = finder.findRequiredView(source, R.id.rate_view, "field 'mRateView'");
        target.mRateView = finder.<PoliticsRateStatisticsView>castView(view, R.id.rate_view, "field 'mRateView'");
        view = finder.findRequiredView(source, R.id.rank_container, "field 'mRankContainer'");
        // No castView here, because the field is declared as a plain View.
        target.mRankContainer = view;
        view = finder.findRequiredView(source, R.id.rank_text, "field 'mRankText'");
        target.mRankText = finder.<TextView>castView(view, R.id.rank_text, "field 'mRankText'");
        return unbinder;
    }

    /**
     * Hook for subclasses; the default simply wraps the target.
     */
    protected DepartmentRankUnbinder<T> createUnbinder(T target) {
        return new DepartmentRankUnbinder<T>(target);
    }

    protected static class DepartmentRankUnbinder<T extends DepartmentRankViewHolder> implements Unbinder {
        /**
         * Becomes null once unbind runs, and that null is how a repeated unbind is detected.
         */
        private T holder;

        protected DepartmentRankUnbinder(T holder) {
            this.holder = holder;
        }

        /**
         * Kept separate from unbind and protected so a subclass can clear more fields; it must
         * null every field that bind assigned.
         */
        protected void clearFields(T holder) {
            holder.mDepartmentName = null;
            holder.mHanldedCount = null;
            holder.mWaitCount = null;
            holder.mCompleteRate = null;
            holder.mRateView = null;
            holder.mRankContainer = null;
            holder.mRankText = null;
        }

        @Override
        public final void unbind() {
            T target = holder;
            // A second unbind on the same instance ends here with IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            // Dropping the reference means this unbinder no longer keeps the holder reachable.
            holder = null;
        }
    }
}
