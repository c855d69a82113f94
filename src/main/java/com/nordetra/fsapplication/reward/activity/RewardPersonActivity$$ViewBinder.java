/*
 * Fills the reward list activity's refresh layout, tip text and list view fields from the inflated
 * layout, and returns an object that later clears them. bind looks up each view by id through the
 * Finder, casts it to the field's type and assigns it. The returned ViewBinderUnbinder keeps the
 * target until unbind nulls the same three fields and drops its own reference, so a second unbind
 * call throws.
 */
package com.nordetra.fsapplication.reward.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RewardPersonActivity$$ViewBinder<T extends RewardPersonActivity> implements ViewBinder<T> {
    /**
     * The description string passed with each id names the field in the error ButterKnife raises
     * when the view is absent or has the wrong type.
     */
    public Unbinder bind(Finder finder, final T target, Object source) {
        ViewBinderUnbinder<T> unbinder = createUnbinder(target);
        View view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'");
        target.tipsTv = (TextView) finder.castView(view, R.id.tips_tv, "field 'tipsTv'");
        view = (View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        return unbinder;
    }

    /**
     * Overridable hook that supplies the unbinder bind returns.
     */
    protected ViewBinderUnbinder<T> createUnbinder(T target) {
        return new ViewBinderUnbinder<>(target);
    }

    protected static class ViewBinderUnbinder<T extends RewardPersonActivity> implements Unbinder {
        private T target;

        protected ViewBinderUnbinder(T target) {
            this.target = target;
        }

        /**
         * Must clear the same fields bind assigned, so any field added to bind needs a matching
         * line here.
         */
        protected void unbindViews(T target) {
            target.refreshLayout = null;
            target.tipsTv = null;
            target.mRecyclerView = null;
        }

        /**
         * A null target marks bindings already cleared, which makes unbind a one-shot call.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(this.target);
            this.target = null;
        }
    }
}
