/*
 * Binds the recycler view, refresh layout and tip text view of the TV video fragment by resource
 * id, then returns an unbinder that nulls the same three fields. The fragment's fields are only
 * usable after bind has run. Each unbinder may be used once, and a second unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectTvVideoFrgment$$ViewBinder<T extends MyCollectTvVideoFrgment> implements ViewBinder<T> {
    public MyCollectTvVideoFrgment$$ViewBinder() {
    }

    /**
     * Factory hook that lets bind return an unbinder for this target. A subclass can override it
     * to clear extra fields.
     */
    protected MyCollectTvVideoFrgment$$ViewBinder.TvVideoViewUnbinder<T> createUnbinder(T target) {
        return new MyCollectTvVideoFrgment$$ViewBinder.TvVideoViewUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        TvVideoViewUnbinder<T> viewBinding = this.createUnbinder(target);
        // findRequiredView fails instead of returning null for a missing id, and castView checks
        // the type. A layout without any of the three ids therefore stops binding at that point.
        target.mRecyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.refreshLayout = (SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.tipsTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'"), R.id.tips_tv, "field 'tipsTv'");
        return viewBinding;
    }

    protected static class TvVideoViewUnbinder<T extends MyCollectTvVideoFrgment> implements Unbinder {
        private T target;

        protected TvVideoViewUnbinder(T target) {
            this.target = target;
        }

        protected void clearFields(T target) {
            target.mRecyclerView = null;
            target.refreshLayout = null;
            target.tipsTv = null;
        }

        @Override
        public final void unbind() {
            // A null target marks an unbinder that has already run, so a repeated call throws.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }
    }
}
