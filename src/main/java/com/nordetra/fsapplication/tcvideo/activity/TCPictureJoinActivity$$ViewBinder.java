/*
 * Binds five required views of TCPictureJoinActivity to its fields, and returns an unbinder that
 * nulls those same five fields.
 */
package com.nordetra.fsapplication.tcvideo.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class TCPictureJoinActivity$$ViewBinder<T extends TCPictureJoinActivity> implements ViewBinder<T> {
    /**
     * Protected hook, so a subclass binder can supply its own unbinder that clears extra fields.
     */
    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        BindingUnbinder<T> unbinder = createUnbinder(target);

        // Each findRequiredView fails at bind time if the id is missing from the layout; castView
        // then casts the view to the field's declared type.
        target.mBtnBack = finder.findRequiredView(source, R.id.back_container, "field 'mBtnBack'");
        target.mPlayer = finder.castView(finder.findRequiredView(source, R.id.player, "field 'mPlayer'"), R.id.player, "field 'mPlayer'");
        target.mIbPlay = finder.castView(finder.findRequiredView(source, R.id.ib_play, "field 'mIbPlay'"), R.id.ib_play, "field 'mIbPlay'");
        target.mFragmentContainer = finder.castView(finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'"), R.id.fragment_container, "field 'mFragmentContainer'");
        target.mLoadingContainer = finder.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'");
        return unbinder;
    }

    /**
     * Unbinder that clears the bound view fields of the target.
     *
     * @param <T> Activity class that has needed bindings
     */
    protected static class BindingUnbinder<T extends TCPictureJoinActivity> implements Unbinder {

        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        /**
         * Must null every field set in bind, so that the activity holds no views after unbinding.
         */
        protected void clearFields(T target) {
            target.mBtnBack = null;
            target.mPlayer = null;
            target.mIbPlay = null;
            target.mFragmentContainer = null;
            target.mLoadingContainer = null;
        }

        @Override
        public final void unbind() {
            // Unbinding is allowed once; the first call nulls target, so any later call throws.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            target = null;
        }

    }
}
