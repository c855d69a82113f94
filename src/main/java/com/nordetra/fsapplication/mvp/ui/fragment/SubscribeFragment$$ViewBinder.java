/*
 * Binds the recycler view and swipe-refresh layout of a SubscribeFragment by resource id and
 * returns an unbinder that nulls both fields. Each lookup requires the view to exist and to be of
 * the field's type before it is assigned.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SubscribeFragment$$ViewBinder<T extends SubscribeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is tied to this target before the lookups; it clears the same two fields
        // that are assigned below.
        Unbinder unbinder = createUnbinder(target);
        View view;
        view = (View) finder.findRequiredView(source, 2131298054, "field \'mRecyclerView\'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, 2131298054, "field \'mRecyclerView\'");
        view = (View) finder.findRequiredView(source, 2131299017, "field \'mSwipeLayout\'");
        target.mSwipeLayout = (SwipeRefreshLayout) finder.castView(view, 2131299017, "field \'mSwipeLayout\'");
        return unbinder;
    }

    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    protected static class BindingUnbinder<T extends SubscribeFragment> implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        protected void clearFields(T target) {
            target.mRecyclerView = null;
            target.mSwipeLayout = null;
        }

        @Override
        public final void unbind() {
            // Unbinding twice throws, since the first call drops the target reference after
            // clearing the fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }
    }
}
