/*
 * Binds three views of a ShortVideoSearchaFragment by resource id and returns an unbinder that
 * clears them again. bind looks up each required view in the source, casts it to the field's type
 * and assigns it. The returned BindingUnbinder holds the target until unbind nulls the same three
 * fields.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShortVideoSearchaFragment$$ViewBinder<T extends ShortVideoSearchaFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and castView
        // fails when the view has the wrong type; the quoted string names the field in either
        // failure.
        view = (View) finder.findRequiredView(source, 2131299017, "field \'mSwipeLayout\'");
        target.mSwipeLayout = (SmartRefreshLayout) finder.castView(view, 2131299017, "field \'mSwipeLayout\'");
        view = (View) finder.findRequiredView(source, 2131298211, "field \'searchRv\'");
        target.searchRv = (RecyclerView) finder.castView(view, 2131298211, "field \'searchRv\'");
        view = (View) finder.findRequiredView(source, 2131298493, "field \'tipsTv\'");
        target.tipsTv = (TextView) finder.castView(view, 2131298493, "field \'tipsTv\'");
        return unbinder;
    }

    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    protected static class BindingUnbinder<T extends ShortVideoSearchaFragment> implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        protected void clearFields(T target) {
            target.mSwipeLayout = null;
            target.searchRv = null;
            target.tipsTv = null;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because target is nulled after the first call, so
            // clearFields runs at most once per binding.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }
    }
}
