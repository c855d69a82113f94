/*
 * Fills the rank fragment's list, refresh-layout and tip-text fields from a source view and
 * returns an Unbinder that clears them again. bind creates the unbinder before any lookup. It then
 * fetches each view by numeric id with a required lookup and casts it to the field's type; the
 * quoted field name is what a failed lookup reports. unbind nulls the same three fields and drops
 * its target, so it works once and a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PoliticsHandleRankFragment$$ViewBinder<T extends PoliticsHandleRankFragment> implements ViewBinder<T> {

    protected static class PoliticsHandleRankFragmentUnbinder<T extends PoliticsHandleRankFragment> implements Unbinder {
        private T target;

        protected PoliticsHandleRankFragmentUnbinder(T target) {
            this.target = target;
        }

        protected void unbindFields(T target) {
            target.mRecyclerView = null;
            target.refreshLayout = null;
            target.tipsTv = null;
        }

        @Override // butterknife.Unbinder
        public final void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // The fields are cleared before the target is dropped, and the null check above makes
            // a repeated unbind fail instead of passing silently.
            unbindFields(target);
            this.target = null;
        }
    }

    protected PoliticsHandleRankFragmentUnbinder<T> createUnbinder(T target) {
        return new PoliticsHandleRankFragmentUnbinder<>(target);
    }

    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, T target, Object source) {
        PoliticsHandleRankFragmentUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the view is absent and castView fails on a wrong type, so
        // bind never leaves these fields null.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'"), 2131299017, "field 'mRecyclerView'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131298061, "field 'refreshLayout'"), 2131298061, "field 'refreshLayout'");
        target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298493, "field 'tipsTv'"), 2131298493, "field 'tipsTv'");
        return unbinder;
    }
}
