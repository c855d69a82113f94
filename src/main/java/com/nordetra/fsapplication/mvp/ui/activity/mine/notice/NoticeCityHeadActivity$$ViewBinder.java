/*
 * Copies three views from the inflated source into NoticeCityHeadActivity's titleBar, mList and
 * mSwipeLayout fields and returns an unbinder that later nulls them. bind looks up each view with
 * findRequiredView, which fails on a missing id, then casts it to the field's type with castView.
 * The unbinder holds the target only until its first unbind, and a second call throws
 * IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class NoticeCityHeadActivity$$ViewBinder<T extends NoticeCityHeadActivity> implements ViewBinder<T> {

    protected CityHeadUnbinder<T> createUnbinder(T target) {
        return new CityHeadUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup but is returned only once all three views have
        // been found.
        CityHeadUnbinder<T> unbinder = createUnbinder(target);
        target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar,
                "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.mList = finder.castView(finder.findRequiredView(source, R.id.recyclerView,
                "field 'mList'"), R.id.recyclerView, "field 'mList'");
        target.mSwipeLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_layout,
                "field 'mSwipeLayout'"), R.id.swipe_layout, "field 'mSwipeLayout'");
        return unbinder;
    }

    protected static class CityHeadUnbinder<T extends NoticeCityHeadActivity> implements Unbinder {
        private T target;

        protected CityHeadUnbinder(T target) {
            this.target = target;
        }

        protected void clearBindings(T target) {
            target.titleBar = null;
            target.mList = null;
            target.mSwipeLayout = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearBindings(target);

            // Dropping the target is what lets the next unbind detect the repeat.
            this.target = null;
        }
    }
}
