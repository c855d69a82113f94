/*
 * Connects the fragment's refresh layout, result list and tips text to their views on bind and
 * clears all three on unbind; each unbinder may be used only once.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleSearchaFragment$$ViewBinder<T extends CircleSearchaFragment> implements ViewBinder<T> {
    protected CircleSearchaUnbinder<T> createUnbinder(T target) {
        return new CircleSearchaUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        CircleSearchaUnbinder<T> unbinder = this.createUnbinder(target);
        // Each field is found by its required view id and cast to its declared type; the quoted
        // label names the field in the error raised when the view is missing or of the wrong type.
        target.mSwipeLayout = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, 2131299017, "field 'mSwipeLayout'"), 2131299017, "field 'mSwipeLayout'");
        target.searchRv = (RecyclerView) finder.castView(finder.findRequiredView(source, 2131298211, "field 'searchRv'"), 2131298211, "field 'searchRv'");
        target.tipsTv = (TextView) finder.castView(finder.findRequiredView(source, 2131298493, "field 'tipsTv'"), 2131298493, "field 'tipsTv'");
        return unbinder;
    }

    protected static class CircleSearchaUnbinder<T extends CircleSearchaFragment> implements Unbinder {
        private T target;

        protected CircleSearchaUnbinder(T target) {
            this.target = target;
        }

        /**
         * Only the view fields are nulled; the fragment's other state is left untouched.
         */
        protected void unbindViews(T target) {
            target.mSwipeLayout = null;
            target.searchRv = null;
            target.tipsTv = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A repeat unbind sees the cleared target and throws.
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(target);
                this.target = null;
            }
        }
    }
}
