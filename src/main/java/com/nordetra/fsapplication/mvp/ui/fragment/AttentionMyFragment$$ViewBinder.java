/*
 * Binds the fragment's mRv and mSwipeLayout fields to the views with ids rv and swipe_layout found
 * in the source. It returns an unbinder that later sets both fields back to null. bind must run
 * before the fragment uses those fields. The unbinder works only once, because it drops its target
 * and throws if called again.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class AttentionMyFragment$$ViewBinder<T extends AttentionMyFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        AttentionMyFragmentUnbinder unbinder = createUnbinder( target);
        // Each quoted text names the field in the error ButterKnife raises when the view is
        // missing or has the wrong type.
        target.mRv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
        target.mSwipeLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'"),
                R.id.swipe_layout, "field 'mSwipeLayout'");
        return unbinder;
    }

    protected AttentionMyFragmentUnbinder<T> createUnbinder(T target) {
        return new AttentionMyFragmentUnbinder<T>(target);
    }

    protected static class AttentionMyFragmentUnbinder<T extends AttentionMyFragment> implements Unbinder {
        private T mTarget;

        protected AttentionMyFragmentUnbinder(T target) {
            this.mTarget = target;
        }

        @Override
        public final void unbind() {
            T target = mTarget;
            // A null target means unbind already ran. The mTarget = null below is what makes a
            // second call fail here.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);

            mTarget = null;
        }

        protected void unbindViews(T target) {
            target.mRv = null;
            target.mSwipeLayout = null;
        }
    }
}
