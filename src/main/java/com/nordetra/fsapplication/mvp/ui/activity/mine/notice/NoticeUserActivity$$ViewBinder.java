/*
 * Binds NoticeUserActivity's title bar, list and swipe layout by id with Butter Knife and returns
 * an unbinder that nulls those three fields. No listeners are attached, so unbinding only clears
 * fields, and a second unbind throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.R;

public class NoticeUserActivity$$ViewBinder<T extends NoticeUserActivity> implements ViewBinder<T> {

    protected UserActivityUnbinder<T> createUnbinder(T target) {
        return new UserActivityUnbinder<>(target);
    }

    /**
     * Each view is required, so a missing id fails during bind, with the field name in the error.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        UserActivityUnbinder<T> unbinder = createUnbinder(target);
        target.titleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, 2131298497, "field 'titleBar'"), 2131298497, "field 'titleBar'");
        target.mList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mList'"), R.id.recyclerView, "field 'mList'");
        target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131299017, "field 'mSwipeLayout'"), 2131299017, "field 'mSwipeLayout'");
        return unbinder;
    }

    /**
     * Holds the target only until unbind; releaseViews is protected so a subclass can clear more
     * fields.
     */
    protected static class UserActivityUnbinder<T extends NoticeUserActivity> implements Unbinder {

        private T target;

        protected UserActivityUnbinder(T target) {
            this.target = target;
        }

        protected void releaseViews(T target) {
            target.titleBar = null;
            target.mList = null;
            target.mSwipeLayout = null;
        }

        /**
         * Final, so subclasses change only releaseViews; nulling target makes a repeat call fail.
         */
        @Override public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            releaseViews(target);
            this.target = null;
    }
  }
}
