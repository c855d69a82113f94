/*
 * Binds the fragment's required list view and returns an unbinder that releases it. bind looks up
 * the recycleview id in the source, casts it, and stores it in the target's recyclerView field.
 * The returned unbinder keeps the target until unbind runs, then nulls that field.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class AskItemFragment$$ViewBinder<T extends AskItemFragment> implements butterknife.internal.ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        View view;
        // The quoted description names the field in the error raised when the required view cannot
        // be found.
        view = finder.findRequiredView(source, R.id.recycleview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycleview, "field 'recyclerView'");
        return unbinder;
    }

    protected AskItemFragment$$ViewBinder.AskItemUnbinder<T> createUnbinder(T target) {
        return new AskItemFragment$$ViewBinder.AskItemUnbinder<>(target);
    }

    protected static class AskItemUnbinder<T extends AskItemFragment> implements Unbinder {
        private T target;

        protected AskItemUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // The target is cleared after the first unbind, so a second call lands here and throws
            // instead of touching a released fragment.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            this.target = null;
        }

        /**
         * Each field bound in bind must be nulled here, so the fragment does not hold views after
         * unbinding.
         */
        protected void releaseViews(T target) {
            target.recyclerView = null;
        }
    }
}
