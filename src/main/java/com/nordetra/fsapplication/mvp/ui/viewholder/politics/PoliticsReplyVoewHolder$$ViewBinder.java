/*
 * Butter Knife view binder for PoliticsReplyVoewHolder. bind looks up each required view by id in
 * source through the Finder, casts the typed ones, stores them in the holder's fields and returns
 * an Unbinder that later nulls those same fields. The unbinder keeps the holder until unbind runs
 * once, and a second call throws IllegalStateException. Only the twelve annotated views are
 * handled here; the play icon, fullscreen icon and video view fields are assigned elsewhere.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PoliticsReplyVoewHolder$$ViewBinder<T extends PoliticsReplyVoewHolder>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, but it is only returned once every required
        // view has been found.
        ViewBinderUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws with the given description in its message when the id is missing
        // from source, and castView throws if the found view is not of the field's type.
        target.mPoliticsTitle = finder.castView((View) finder.findRequiredView(source, R.id.politics_title, "field 'mPoliticsTitle'"), R.id.politics_title, "field 'mPoliticsTitle'");
        target.mPoliticsNumber = finder.castView((View) finder.findRequiredView(source, R.id.politics_number, "field 'mPoliticsNumber'"), R.id.politics_number, "field 'mPoliticsNumber'");
        target.mPoliticsTime = finder.castView((View) finder.findRequiredView(source, R.id.politics_time, "field 'mPoliticsTime'"), R.id.politics_time, "field 'mPoliticsTime'");
        // Fields declared as plain View need no cast, so the found view is stored directly.
        target.mCountDownContainer = (View) finder.findRequiredView(source, R.id.countdown_container, "field 'mCountDownContainer'");
        target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'"), R.id.progress, "field 'mProgressBar'");
        target.mProgressTime = finder.castView((View) finder.findRequiredView(source, R.id.progress_time, "field 'mProgressTime'"), R.id.progress_time, "field 'mProgressTime'");
        target.mTimeout = (View) finder.findRequiredView(source, R.id.timeout, "field 'mTimeout'");
        target.mPoliticsSupport = finder.castView((View) finder.findRequiredView(source, R.id.politics_support, "field 'mPoliticsSupport'"), R.id.politics_support, "field 'mPoliticsSupport'");
        target.mPoliticsDepartment = finder.castView((View) finder.findRequiredView(source, R.id.politics_department, "field 'mPoliticsDepartment'"), R.id.politics_department, "field 'mPoliticsDepartment'");
        target.mDepartmentStatus = finder.castView((View) finder.findRequiredView(source, R.id.department_status, "field 'mDepartmentStatus'"), R.id.department_status, "field 'mDepartmentStatus'");
        target.mDepartContainer = (View) finder.findRequiredView(source, R.id.depart_container, "field 'mDepartContainer'");
        target.mBottomDivider = (View) finder.findRequiredView(source, R.id.bottom_divider, "field 'mBottomDivider'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return an unbinder subclass that clears more fields.
     */
    protected ViewBinderUnbinder<T> createUnbinder(T target) {
        return new ViewBinderUnbinder<T>(target);
    }

    protected static class ViewBinderUnbinder<T extends PoliticsReplyVoewHolder> implements Unbinder {
        /**
         * Non-null while bindings are live; set to null by unbind, which is how a repeated call is
         * detected.
         */
        private T holder;

        protected ViewBinderUnbinder(T target) {
            holder = target;
        }

        // Clears the bound views of the target.
        protected void unbind(T target) {
            target.mPoliticsTitle = null;
            target.mPoliticsNumber = null;
            target.mPoliticsTime = null;
            target.mCountDownContainer = null;
            target.mProgressBar = null;
            target.mProgressTime = null;
            target.mTimeout = null;
            target.mPoliticsSupport = null;
            target.mPoliticsDepartment = null;
            target.mDepartmentStatus = null;
            target.mDepartContainer = null;
            target.mBottomDivider = null;
        }

        @Override
        public final void unbind() {
            // A second unbind on the same unbinder fails here instead of silently running again.
            if (holder == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            unbind(holder);
            // Dropping the reference lets the holder be collected and marks these bindings as
            // cleared.
            holder = null;
        }
    }
}
