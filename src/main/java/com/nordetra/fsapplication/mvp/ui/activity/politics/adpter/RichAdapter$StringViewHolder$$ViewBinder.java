/*
 * Connects RichAdapter.StringViewHolder's tvText to the view with id tv_text inside source and
 * returns an unbinder that holds that holder. unbind clears tvText and forgets the holder, so the
 * view is no longer referenced; it may run only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class RichAdapter$StringViewHolder$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.politics.adpter.RichAdapter.StringViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        StringViewHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
        // castView checks that the view found fits the TextView field, and names the field in the
        // error if it does not.
        target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
        return unbinder;
    }

    protected StringViewHolderUnbinder<T> createUnbinder(T target) {
        return new StringViewHolderUnbinder<>(target);
    }

    protected static class StringViewHolderUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.politics.adpter.RichAdapter.StringViewHolder> implements Unbinder {
        private T target;

        protected StringViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the already-unbound flag: null here means unbind has already run,
            // so a repeat call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.tvText = null;
        }
    }
}
