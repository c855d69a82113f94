/*
 * Binds NoticeSystemActivity's title bar, list and swipe layout by id with Butter Knife and
 * returns an unbinder that nulls those three fields. No click listeners are attached here, so
 * unbinding only clears fields, and a second unbind throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

public class NoticeSystemActivity$$ViewBinder<T extends NoticeSystemActivity> implements ViewBinder<T> {

    protected SystemActivityUnbinder<T> createUnbinder(T target) {
        return new SystemActivityUnbinder<>(target);
    }

    /**
     * Each view is required, so a layout without one of these ids fails during bind, with the
     * field name in the error.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        SystemActivityUnbinder<T> unbinder = createUnbinder(target);
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131296692, "field 'mList'"), 2131296692, "field 'mList'");
        target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeLayout'"), R.id.swipe_container, "field 'mSwipeLayout'");
        return unbinder;
    }

    /**
     * Holds the target only until unbind; releaseViews is protected so a subclass can clear more
     * fields.
     */
    protected static class SystemActivityUnbinder<T extends NoticeSystemActivity> implements Unbinder {

        private T target;

        protected SystemActivityUnbinder(T target) {
            this.target = target;
        }

        protected void releaseViews(T target) {
            target.mTitleBar = null;
            target.mList = null;
            target.mSwipeLayout = null;
        }

        /**
         * Clears the fields once, then drops the target so the unbinder no longer references the
         * activity.
         */
        @Override public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            releaseViews(target);
            this.target = null;
    }
  }
}
