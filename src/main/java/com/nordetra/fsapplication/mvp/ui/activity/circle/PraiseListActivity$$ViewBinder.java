/*
 * Binds the praise list screen's swipe layout, list view and title bar into the target activity
 * and returns an unbinder that nulls them again. Each view is looked up as a required view and
 * cast to its field type. The unbinder is created before binding and holds the target until unbind
 * is called once; a second unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PraiseListActivity$$ViewBinder<T extends PraiseListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        PraiseListActivity$$ViewBinder.PraiseBinderUnbinder<T> unbinder = createUnbinder(target);

        target.mSwipeLayout = finder.castView(finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeLayout'"), R.id.swipeLayout, "field 'mSwipeLayout'");
        target.mListView = finder.castView(finder.findRequiredView(source, 2131297887, "field 'mListView'"), 2131297887, "field 'mListView'");
        target.titleBar = finder.castView(finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
        return unbinder;
    }

    /**
     * Protected and non-final, so a subclass can supply its own unbinder, for example one whose
     * releaseViews clears additional fields.
     */
    protected PraiseListActivity$$ViewBinder.PraiseBinderUnbinder<T> createUnbinder(T target) {
        return new PraiseListActivity$$ViewBinder.PraiseBinderUnbinder<T>(target);
    }

    protected static class PraiseBinderUnbinder<T extends PraiseListActivity> implements Unbinder {
        private T target;

        protected PraiseBinderUnbinder(T target) {
            this.target = target;
        }

        protected void releaseViews(T target) {
            target.mSwipeLayout = null;
            target.mListView = null;
            target.titleBar = null;

        }

        @Override
        public final void unbind() {
            final T target = this.target;
            // The first unbind nulls the held target, so calling unbind again reaches this throw
            // instead of releasing the views twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            this.target = null;
        }
    }
}
