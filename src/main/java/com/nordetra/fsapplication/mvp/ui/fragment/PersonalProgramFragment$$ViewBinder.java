/*
 * Binds the list, the pull-to-refresh container and the tip text of a PersonalProgramFragment
 * layout onto the fragment's fields, using each view's id and the quoted field name if lookup or
 * casting fails. bind() returns an Unbinder that holds the fragment until unbind() sets those
 * three fields to null. The unbinder can be used once, and a second unbind() throws
 * IllegalStateException.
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

public class PersonalProgramFragment$$ViewBinder<T extends PersonalProgramFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created from the target before any field is assigned.
        ProgramBinderUnbinder<T> unbinder = createUnbinder(target);
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'"), R.id.refresh, "field 'refreshLayout'");
        target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tips, "field 'tipsTv'"), R.id.tv_tips, "field 'tipsTv'");
        return unbinder;
    }

    protected ProgramBinderUnbinder<T> createUnbinder(T target) {
        return new ProgramBinderUnbinder<T>(target);
    }

    protected static class ProgramBinderUnbinder<T extends PersonalProgramFragment> implements Unbinder {
        private T target;

        protected ProgramBinderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is copied to a local so the null check and the clearing act on the same
            // reference.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            // Clearing the target is what makes a repeated unbind() throw.
            this.target = null;
        }

        /**
         * Once these fields are null, the fragment's delayed runnables skip their work.
         */
        protected void clearFields(T target) {
            target.mRecyclerView = null;
            target.refreshLayout = null;
            target.tipsTv = null;
        }
    }
}
