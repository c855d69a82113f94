/*
 * Looks up the activity's four required views through the Finder, casts each to its field's type
 * and stores it on the target. It then returns an unbinder that later nulls the same four fields.
 * bind must run before the activity reads those fields, and each returned unbinder may be used
 * only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class SpecialCateDetailActivity$$ViewBinder<T extends SpecialCateDetailActivity> implements ViewBinder<T> {
    /**
     * Protected so a subclass binder can return its own unbinder subclass.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object view) {
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is missing from the inflated layout, so every bound
        // field must exist in it; castView converts the view to the field's declared type.
        target.titleBar = finder.castView(finder.findRequiredView(view, 2131298497, "field 'titleBar'"), 2131298497, "field 'titleBar'");
        target.refreshLayout = finder.castView(finder.findRequiredView(view, 2131299017, "field 'refreshLayout'"), 2131299017, "field 'refreshLayout'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(view, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.tipsTv = finder.castView(finder.findRequiredView(view, 2131298493, "field 'tipsTv'"), 2131298493, "field 'tipsTv'");
        return unbinder;
    }

    protected static class ActivityUnbinder<T extends SpecialCateDetailActivity> implements Unbinder {
        private T target;
        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        protected void unbindViews(T target) {
            target.titleBar = null;
            target.refreshLayout = null;
            target.mRecyclerView = null;
            target.tipsTv = null;
        }

        @Override
        public final void unbind() {
            // Clearing the stored target after unbinding makes a second call hit the null check
            // and throw instead of clearing the fields twice.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);
            this.target = null;
        }
    }
}
