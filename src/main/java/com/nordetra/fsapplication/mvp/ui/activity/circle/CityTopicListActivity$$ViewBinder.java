/*
 * Connects a CityTopicListActivity to its layout. bind finds the SwipeRefreshLayout and the
 * RecyclerView by id, casts them and stores them in the activity. The unbinder keeps the activity
 * until unbind nulls both fields, and calling unbind twice throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class CityTopicListActivity$$ViewBinder<T extends CityTopicListActivity> implements ViewBinder<T> {

    protected CityTopicListActivityUnbinder<T> createUnbinder(final T target) {
        return new CityTopicListActivityUnbinder<>(target);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        CityTopicListActivityUnbinder<T> unbinder = createUnbinder(target);

        // A missing id throws with the quoted field name, so both views must be in the layout.
        target.mSwipeLayout = finder.castView(finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeLayout'"),
                R.id.swipeLayout, "field 'mSwipeLayout'");
        target.mListView = finder.castView(finder.findRequiredView(source, R.id.list, "field 'mListView'"),
                R.id.list, "field 'mListView'");

        return unbinder;
    }

    protected static class CityTopicListActivityUnbinder<T extends CityTopicListActivity>
            implements Unbinder {
        private T target;

        protected CityTopicListActivityUnbinder(T target) {
            this.target = target;
        }

        /**
         * The activity checks mSwipeLayout for null in onDestroy, which covers the time after this
         * has run.
         */
        protected void releaseViews(T target) {
            target.mSwipeLayout = null;
            target.mListView = null;

        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(target);
            target = null;
        }
    }
}
