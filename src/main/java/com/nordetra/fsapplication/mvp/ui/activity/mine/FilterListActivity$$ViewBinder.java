/*
 * Binds a FilterListActivity's refresh layout, tips text and list view by id into its fields, with
 * no click listeners. The returned FilterListUnbinder nulls those same three fields once, and it
 * throws if unbind is called again.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

/**
 * <pre>
 *     desc   : ButterKnife辅助类
 * </pre>
 */
public class FilterListActivity$$ViewBinder<T extends FilterListActivity> implements ViewBinder<T> {

    /**
     * Protected so a subclass can return its own unbinder.
     */
    protected FilterListUnbinder<T> createUnbinder(T target) {
        return new FilterListUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        FilterListUnbinder<T> unbinder = createUnbinder(target);
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'")
        , R.id.refreshLayout, "field 'refreshLayout'");

        target.tipsTv = finder.castView(finder.findRequiredView(source, R.id.tv_tips, "field 'tipsTv'")
        , R.id.tv_tips, "field 'tipsTv'");
        target.mListView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mListView'")
        , R.id.recycler_view, "field 'mListView'");
        return unbinder;
    }

    /**
     * Keeps only the target; a null target means the bindings were already cleared.
     */
    protected static class FilterListUnbinder<T extends FilterListActivity> implements Unbinder {
        private T target;

        protected FilterListUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(target);
            this.target = null;
        }

        /**
         * Nulls exactly the three fields that bind set.
         */
        protected void clearViews(T target) {
            target.refreshLayout = null;
            target.tipsTv = null;
            target.mListView = null;
        }
    }
}
