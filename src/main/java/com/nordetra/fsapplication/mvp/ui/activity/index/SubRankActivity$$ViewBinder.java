/*
 * Binds the rank activity's list, date label and title bar to its fields and routes clicks on the
 * date label to changeTime through a debouncing listener. The returned unbinder nulls the fields
 * and detaches that click listener, and may run only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SubRankActivity$$ViewBinder<T extends SubRankActivity> implements ViewBinder<T> {
    protected SubRankUnbinder<T> createUnbinder(T target) {
        return new SubRankUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object view) {
        SubRankUnbinder<T> unbinder = createUnbinder(target);
        target.subRankRv = finder.castView(finder.findRequiredView(view, 2131299017, "field 'subRankRv'"), 2131299017, "field 'subRankRv'");
        View view1 = finder.findRequiredView(view, 2131298480, "field 'timeTv' and method 'changeTime'");
        target.timeTv = finder.castView(view1, 2131298480, "field 'timeTv'");
        // The unbinder keeps its own reference to the clicked view because unbindViews still needs
        // it to remove the listener after the target's field is cleared.
        unbinder.timeView = view1;
        // The debouncing listener filters out rapid repeat clicks before calling changeTime.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View v ) {
                target.changeTime();
            }
        });
        target.title_bar = finder.castView(finder.findRequiredView(view, 2131298512, "field 'title_bar'"), 2131298512, "field 'title_bar'");
        return unbinder;
    }

    protected static class SubRankUnbinder<T extends SubRankActivity> implements Unbinder {
        private T target;
        View timeView;
        protected SubRankUnbinder(T target) {
            this.target = target;
        }

        protected void unbindViews(T target) {
            target.subRankRv = null;
            timeView.setOnClickListener(null);
            target.timeTv = null;
            target.title_bar = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);
            // Clearing the target makes any second unbind call throw.
            this.target = null;
        }
    }
}
