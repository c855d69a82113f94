/*
 * Looks up each view the activity needs in the source by resource id, casts it to its field's type
 * and stores it on the target. It returns an unbinder that later sets those same eight fields back
 * to null. bind must run first; the unbinder holds the target until unbind, and a second unbind
 * throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalProgramDetailActivity$$ViewBinder<T extends PersonalProgramDetailActivity> implements ViewBinder<T> {

    /**
     * The unbinder is built before any view is looked up, so bind hands back the object whose
     * unbindViews clears exactly these fields.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = this.createUnbinder(target);
        // findRequiredView takes the field description for its error message when the id is
        // absent, and castView checks that the found view has the field's type.
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.topTitle, "field 'mTitleBar'"), R.id.topTitle, "field 'mTitleBar'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'refreshLayout'"), R.id.smartRefreshLayout, "field 'refreshLayout'");
        target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tipsTv, "field 'tipsTv'"), R.id.tipsTv, "field 'tipsTv'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        // mWriteComment and mEmptyContainer are declared as plain View, so the found view is
        // stored without a castView check.
        target.mWriteComment = (View) finder.findRequiredView(source, R.id.write_message, "field 'mWriteComment'");
        target.mEmptyContainer = (View) finder.findRequiredView(source, R.id.empty, "field 'mEmptyContainer'");
        target.mEmptyCover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.empty_cover, "field 'mEmptyCover'"), R.id.empty_cover, "field 'mEmptyCover'");
        target.mEmptyDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_desc, "field 'mEmptyDesc'"), R.id.empty_desc, "field 'mEmptyDesc'");
        return unbinder;
    }

    protected static class ActivityUnbinder<T extends PersonalProgramDetailActivity> implements Unbinder {
        private T target;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Setting target to null after unbindViews makes unbind one-shot: the next call finds
            // null and throws instead of clearing fields twice.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(target);
                this.target = null;
            }
        }

        /**
         * Must null the same fields that bind assigns; a field added to bind but not here keeps
         * its view reachable after unbinding.
         */
        protected void unbindViews(T target) {
            target.mTitleBar = null;
            target.refreshLayout = null;
            target.tipsTv = null;
            target.mRecyclerView = null;
            target.mWriteComment = null;
            target.mEmptyContainer = null;
            target.mEmptyCover = null;
            target.mEmptyDesc = null;
        }
    }
}
