/*
 * Binds the three text views of a prize row by id onto the holder's fields and returns an unbinder
 * that nulls them again. A missing view, or one of the wrong class, makes bind throw.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class MyPrizeViewHolder$$ViewBinder<T extends MyPrizeViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        View view;
        // The quoted field text names the field in the exception thrown when the id is not found
        // in source.
        view = finder.findRequiredView(source, R.id.prize_title, "field 'mPrizeTitle'");
        target.mPrizeTitle = finder.castView(view, R.id.prize_title, "field 'mPrizeTitle'");
        view = finder.findRequiredView(source, R.id.prize_time, "field 'mPrizeTime'");
        target.mPrizeTime = finder.castView(view, R.id.prize_time, "field 'mPrizeTime'");
        view = finder.findRequiredView(source, R.id.prize_name, "field 'mPrizeName'");
        target.mPrizeName = finder.castView(view, R.id.prize_name, "field 'mPrizeName'");
        return unbinder;
    }

    protected PrizeUnbinder<T> createUnbinder(T target) {
        return new PrizeUnbinder<>(target);
    }

    protected static class PrizeUnbinder<T extends MyPrizeViewHolder> implements Unbinder {
        private T target;

        protected PrizeUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Throws on a second call, since target is nulled after the first clear.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * Must null every field that bind assigns, so the holder stops referencing the row's
         * views.
         */
        protected void clearFields(T target) {
            target.mPrizeTitle = null;
            target.mPrizeTime = null;
            target.mPrizeName = null;
        }
    }
}
