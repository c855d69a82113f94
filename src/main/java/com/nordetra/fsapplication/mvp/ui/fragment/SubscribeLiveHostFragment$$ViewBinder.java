/*
 * Binds the recycler view, the smart refresh layout and the tips text of a
 * SubscribeLiveHostFragment by resource id. It returns an unbinder that sets those three fields
 * back to null. bind and BindingUnbinder.clearFields cover the same fields, so adding a bound view
 * means changing both.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubscribeLiveHostFragment$$ViewBinder<T extends SubscribeLiveHostFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        View view;
        // Each required lookup fails when the id is missing from the source, and castView fails
        // when the view is not of the field's type; the quoted string names the field in that
        // failure.
        view = (View) finder.findRequiredView(source, 2131299017, "field \'mRecyclerView\'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, 2131299017, "field \'mRecyclerView\'");
        view = (View) finder.findRequiredView(source, 2131298061, "field \'refreshLayout\'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, 2131298061, "field \'refreshLayout\'");
        view = (View) finder.findRequiredView(source, 2131298493, "field \'tipsTv\'");
        target.tipsTv = (TextView) finder.castView(view, 2131298493, "field \'tipsTv\'");
        return unbinder;
    }

    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    protected static class BindingUnbinder<T extends SubscribeLiveHostFragment> implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        protected void clearFields(T target) {
            target.mRecyclerView = null;
            target.refreshLayout = null;
            target.tipsTv = null;
        }

        @Override
        public final void unbind() {
            // Guards against a second unbind: target is nulled after clearing, so the next call
            // throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }
    }
}
