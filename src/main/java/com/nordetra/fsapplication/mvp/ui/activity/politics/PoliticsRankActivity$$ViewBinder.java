/*
 * Binds the rank list screen's RecyclerView and SwipeRefreshLayout to the activity's fields, and
 * clears them through the returned unbinder. No click listeners are set here, so unbinding only
 * nulls the two fields. A second unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PoliticsRankActivity$$ViewBinder<T extends PoliticsRankActivity> implements ViewBinder<T> {


    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder only needs target, since no views with listeners are recorded.
        PoliticsRankUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws if the id is absent from source; castView then casts the view to
        // the field's declared type.
        target.recyclerPoliticsRank = finder.castView(finder.findRequiredView(source, R.id.recycler_politics_rank, "field 'recyclerPoliticsRank'"), R.id.recycler_politics_rank, "field 'recyclerPoliticsRank'");
        target.swipeLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'"), R.id.swipe_layout, "field 'swipeLayout'");
        return unbinder;
    }

    /**
     * Simplest implementation of returning a concrete Unbinder.
     */
    protected PoliticsRankUnbinder<T> createUnbinder(T target) {
        return new PoliticsRankUnbinder<>(target);
    }

    protected static class PoliticsRankUnbinder<T extends PoliticsRankActivity> implements Unbinder {
        private T target;

        protected PoliticsRankUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so repeated calls fail instead of passing
            // silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }
        protected void unbindViews(T target) {
            target.recyclerPoliticsRank = null;
            target.swipeLayout = null;
        }
    }
}
