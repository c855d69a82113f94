/*
 * Binds SubItemFragment's three view fields by finding each required view by id in the source and
 * casting it to the field's type. It returns an unbinder that nulls those same fields. The
 * unbinder holds the target until unbind is called, so a second unbind throws because the target
 * is already gone.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubItemFragment$$ViewBinder<T extends SubItemFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before the fields are set and returned afterward, so the caller
        // receives it only once every lookup has succeeded.
        FragmentUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from the layout, and the quoted field name
        // goes into that error message.
        target.mRecyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerview'"), R.id.recyclerView, "field 'mRecyclerview'");
        target.mSwipeLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe, "field 'mSwipeLayout'"), R.id.swipe, "field 'mSwipeLayout'");
        target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tipsTv, "field 'tipsTv'"), R.id.tipsTv, "field 'tipsTv'");
        return unbinder;
    }

    /**
     * Protected hook, so a subclass binder can return an unbinder that also clears its own extra
     * fields.
     */
    protected FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder<>(target);
    }

    protected static class FragmentUnbinder<T extends SubItemFragment> implements Unbinder {
        private T target;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        /**
         * Must null exactly the fields that bind assigns; a field added to bind but not here would
         * stay referenced after unbind.
         */
        protected void clearFields(T target) {
            target.mRecyclerview = null;
            target.mSwipeLayout = null;
            target.tipsTv = null;
        }

        @Override
        public final void unbind() {
            // A non-null target means bindings are live; clearing it afterward makes unbind a
            // one-shot call.
            if (this.target != null) {
                clearFields(this.target);
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
