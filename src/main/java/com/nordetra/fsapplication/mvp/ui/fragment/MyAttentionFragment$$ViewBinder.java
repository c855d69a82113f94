/*
 * Binds the attention fragment's RecyclerView field from the inflated view by its id and returns
 * an unbinder that later nulls that field. bind has to run before the fragment uses mRecyclerView,
 * and each unbinder clears the field at most once.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class MyAttentionFragment$$ViewBinder<T extends MyAttentionFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        AttentionFragmentUnbinder<T> unbinder = createUnbinder(target);
        // Uses the required lookup, so the view passed as source must contain R.id.recyclerView.
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        return unbinder;
    }

    /**
     * Protected so a subclass of this binder can return an unbinder that clears additional fields.
     */
    protected AttentionFragmentUnbinder<T> createUnbinder(T target) {
        return new AttentionFragmentUnbinder<T>(target);
    }

    protected static class AttentionFragmentUnbinder<T extends MyAttentionFragment> implements Unbinder {
        private T target;

        protected AttentionFragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Calling unbind again finds target already null and throws instead of clearing twice.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.clearFields(this.target);
            this.target = null;
        }

        protected void clearFields(T target) {
            target.mRecyclerView = null;
        }
    }
}
