/*
 * Binds the fragment's mListView field to the view with id rv found in the source. It returns an
 * unbinder that later sets that field to null. bind must come before any use of the list. The
 * unbinder can run only once: after the first call it forgets its target and throws on any later
 * call.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class AwardFragment$$ViewBinder<T extends AwardFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        AwardFragmentUnbinder unbinder = createUnbinder( target);
        // The quoted text names the field in ButterKnife's error when rv is missing or is not a
        // RecyclerView.
        target.mListView = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'mListView'"),
                R.id.rv, "field 'mListView'");
        return unbinder;
    }

    protected AwardFragmentUnbinder<T> createUnbinder(T target) {
        return new AwardFragmentUnbinder<T>(target);
    }

    protected static class AwardFragmentUnbinder<T extends AwardFragment> implements Unbinder {
        private T mTarget;

        protected AwardFragmentUnbinder(T target) {
            this.mTarget = target;
        }

        @Override
        public final void unbind() {
            T target = mTarget;
            // A null target shows unbind already ran. The assignment to null at the end of unbind
            // makes repeat calls land here.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);

            mTarget = null;
        }

        protected void unbindViews(T target) {
            target.mListView = null;
        }
    }
}
