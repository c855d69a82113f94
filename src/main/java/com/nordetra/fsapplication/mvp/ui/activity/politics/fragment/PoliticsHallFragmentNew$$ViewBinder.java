/*
 * Binds the fragment's four view fields from a source by resource id, with findRequiredView given
 * each field name for its message, and returns an unbinder that clears the same fields. bind must
 * run before the fields are used, and unbind works once, since a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PoliticsHallFragmentNew$$ViewBinder<T extends PoliticsHallFragmentNew> implements ViewBinder<T> {

    /**
     * Holds the bound fragment until unbind; target becomes null afterwards, which is how a
     * repeated unbind is detected.
     */
    protected static class HallUnbinder<T extends PoliticsHallFragmentNew> implements Unbinder {
        private T target;
        protected HallUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            T target;
            {
                target = this.target;
            }
            releaseViews(target);
            this.target = null;
        }

        /**
         * Clears exactly the fields assigned in bind, so a new binding needs a matching line here.
         */
        protected void releaseViews(T target) {
            target.mRecyclerView = null;
            target.refreshLayout = null;
            target.tipsTv = null;
            target.flSend = null;
        }
    }

    protected HallUnbinder<T> createUnbinder(T target) {
        return new HallUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        HallUnbinder<T> unbinder = createUnbinder(target);
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'"), 2131299017, "field 'mRecyclerView'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131298061, "field 'refreshLayout'"), 2131298061, "field 'refreshLayout'");
        target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298493, "field 'tipsTv'"), 2131298493, "field 'tipsTv'");
        // flSend stays a plain View, so no cast step is needed.
        target.flSend = (View) finder.findRequiredView(source, 2131296977, "field 'flSend'");
      return unbinder;
    }
}
