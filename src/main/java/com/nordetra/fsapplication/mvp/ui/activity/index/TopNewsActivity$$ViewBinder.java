/*
 * Binds the view fields of TopNewsActivity to views found in a source through ButterKnife's
 * Finder, and returns an unbinder that later sets those same fields back to null. bind must run
 * before the activity uses its fields, and unbind may run only once, because the unbinder drops
 * its target after clearing it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopNewsActivity$$ViewBinder<T extends TopNewsActivity> implements ViewBinder<T> {
    /**
     * Subclasses can override this to supply an unbinder whose clearViews also clears fields of
     * their own.
     */
    protected ActivityUnbinder<T> createUnbinder(final T target) {
        return new ActivityUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, so the target it holds is the same one whose
        // fields are filled below.
        ActivityUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView fails with the given field description when the id is absent from
        // source, and castView then checks that the view has the field's type.
        target.titleBar = (TitleBar)finder.castView((View)finder.findRequiredView(source, 2131298497, "field 'titleBar'"), 2131298497, "field 'titleBar'");
        target.mRecyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, 2131298044, "field 'mRecyclerView'"), 2131298044, "field 'mRecyclerView'");
        target.smartRefreshLayout = (SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, 2131298061, "field 'smartRefreshLayout'"), 2131298061, "field 'smartRefreshLayout'");
        target.emptyView = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131296860, "field 'emptyView'"), 2131296860, "field 'emptyView'");
        target.viewLoading = (FrameLayout)finder.castView((View)finder.findRequiredView(source, 2131299015, "field 'viewLoading'"), 2131299015, "field 'viewLoading'");
        // viewMain keeps the plain View type, so it needs no castView check.
        target.viewMain = (View)finder.findRequiredView(source, 2131299017, "field 'viewMain'");
        target.tipsTv = (TextView)finder.castView((View)finder.findRequiredView(source, 2131298493, "field 'tipsTv'"), 2131298493, "field 'tipsTv'");
        return unbinder;
    }

    protected static class ActivityUnbinder<T extends TopNewsActivity> implements Unbinder {
        private T target;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of clearing
            // again.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearViews((T)this.target);
                this.target = null;
            }
        }

        /**
         * Every field that bind assigned is nulled here, so the activity holds no view references
         * after unbind.
         */
        protected void clearViews(T target) {
            target.titleBar = null;
            target.mRecyclerView = null;
            target.smartRefreshLayout = null;
            target.emptyView = null;
            target.viewLoading = null;
            target.viewMain = null;
            target.tipsTv = null;
        }
    }
}
