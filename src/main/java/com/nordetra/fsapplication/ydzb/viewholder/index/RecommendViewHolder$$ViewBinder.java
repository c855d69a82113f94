/*
 * Binds the single RecyclerView field of a RecommendViewHolder to the view with its numeric id
 * under a source object. It returns an unbinder that nulls that field once; any later unbind
 * throws.
 */
package com.nordetra.fsapplication.ydzb.viewholder.index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RecommendViewHolder$$ViewBinder<T extends RecommendViewHolder> implements ViewBinder<T> {
    protected RecommendViewUnbinder<T> createUnbinder(T target) {
        return new RecommendViewUnbinder<>(target);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        RecommendViewUnbinder<T> unbinder = createUnbinder(target);
        // Throws if the view is missing or is not a RecyclerView.
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, 2131298054, "field 'mRecyclerView'"), 2131298054, "field 'mRecyclerView'");
        return unbinder;
    }

    protected static class RecommendViewUnbinder<T extends RecommendViewHolder> implements Unbinder {
        private T target;

        protected RecommendViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target works as the bound flag: clearing it after nulling the field is what makes a
            // second unbind throw.
            if (this.target != null) {
                T t = this.target;
                clearFields(t);
                this.target=null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }

        protected void clearFields(T target) {
            target.mRecyclerView = null;
        }
    }
}
