/*
 * Binds the feedback screen's title bar, content and phone inputs and submit button onto the
 * activity by resource ID. Every lookup is required, so a missing ID or a view of another type
 * fails during bind and reports the quoted field description. The returned unbinder nulls those
 * four fields once. Calling unbind a second time throws, because the target has already been
 * dropped.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ViewBinder<T> {
    /**
     * Subclass binders can override this to return an unbinder with more fields to clear.
     */
    protected FeedBackActivityUnbinder<T> createUnbinder(T target) {
        return new FeedBackActivityUnbinder(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        FeedBackActivityUnbinder<T> unbinder = createUnbinder(target);
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.feedback_content, "field 'mContent'"), R.id.feedback_content, "field 'mContent'");
        target.mPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'mPhone'"), R.id.phone, "field 'mPhone'");
        target.mSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.submit, "field 'mSubmit'"), R.id.submit, "field 'mSubmit'");
        return unbinder;
    }

    protected static class FeedBackActivityUnbinder<T extends FeedBackActivity> implements Unbinder {
        private T target;

        protected FeedBackActivityUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulls exactly the four fields that bind assigns, so the activity stops holding its views
         * after unbinding.
         */
        protected void clearFields(T target) {
            target.mTitleBar = null;
            target.mContent = null;
            target.mPhone = null;
            target.mSubmit = null;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(this.target);
            this.target = null;
        }
    }
}
