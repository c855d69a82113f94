/*
 * Butter Knife binder for HotPosterActivity: bind looks up the swipe layout and recycler with
 * findRequiredView and stores them in the activity's fields. The returned unbinder sets those
 * fields back to null, once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class HotPosterActivity$$ViewBinder<T extends HotPosterActivity> implements ViewBinder<T> {
    protected HotPosterUnbinder<T> createUnbinder(T target) {
        return new HotPosterUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder holds the target so unbind can later clear these same fields.
        HotPosterUnbinder<T> unbinder = createUnbinder(target);

        // Both ids must be in the activity's layout, because findRequiredView fails on a missing
        // view.
        target.mSwipeLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'"), R.id.swipe_layout, "field 'mSwipeLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");

        return unbinder;
    }

    protected static class HotPosterUnbinder<T extends HotPosterActivity> implements Unbinder {

        private T target;

        protected HotPosterUnbinder(T target) {
            this.target = target;
        }

        protected void clearFields(T target) {
            target.mSwipeLayout = null;
            target.mRecyclerView = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind throws, since target is already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }
    }
}
