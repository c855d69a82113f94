/*
 * Attaches the three views that NewsSearchaFragment declares with @BindView to its fields, and
 * clears them again. bind looks up each view in source by id, casts it to the field's type and
 * assigns it, then returns an unbinder that holds the fragment. unbind nulls the same three fields
 * and can run only once; a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsSearchaFragment$$ViewBinder<T extends NewsSearchaFragment> implements ViewBinder<T> {
    protected SearchFragmentUnbinder<T> createUnbinder(T target) {
        return new SearchFragmentUnbinder(target);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        SearchFragmentUnbinder unbinder = this.createUnbinder(target);
        // findRequiredView fails with the quoted field description when the id is absent, and
        // castView fails when the view has another type, so a layout without these views stops
        // bind before any unbinder is returned.
        View view = (View) finder.findRequiredView(source, 2131299017, "field 'mSwipeLayout'");
        target.mSwipeLayout = (SmartRefreshLayout) finder.castView(view, 2131299017, "field 'mSwipeLayout'");
        view = (View) finder.findRequiredView(source, 2131298211, "field 'searchRv'");
        target.searchRv = (RecyclerView) finder.castView(view, 2131298211, "field 'searchRv'");
        view = (View) finder.findRequiredView(source, 2131298493, "field 'tipsTv'");
        target.tipsTv = (TextView) finder.castView(view, 2131298493, "field 'tipsTv'");
        return unbinder;
    }

    protected static class SearchFragmentUnbinder<T extends NewsSearchaFragment> implements Unbinder {
        private T target;

        protected SearchFragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Dropping target after the first call is what makes a second unbind throw rather than
            // null the fields twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        protected void unbindViews(T target) {
            target.mSwipeLayout = null;
            target.searchRv = null;
            target.tipsTv = null;
        }
    }
}
