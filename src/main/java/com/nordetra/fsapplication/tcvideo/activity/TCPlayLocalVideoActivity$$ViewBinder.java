/*
 * Binds the surface view and its parent layout of TCPlayLocalVideoActivity, and returns an
 * unbinder that nulls both fields.
 */
package com.nordetra.fsapplication.tcvideo.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class TCPlayLocalVideoActivity$$ViewBinder<T extends TCPlayLocalVideoActivity> implements ViewBinder<T> {
    /**
     * Protected hook that lets a subclass binder return its own unbinder.
     */
    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        BindingUnbinder<T> unbinder = createUnbinder(target);

        // Both views are required: a missing id fails at bind time, and castView casts each view
        // to its field's declared type.
        target.mSurfaceView = finder.castView(finder.findRequiredView(source, R.id.surface_view, "field 'mSurfaceView'"), R.id.surface_view, "field 'mSurfaceView'");
        target.mParent = finder.castView(finder.findRequiredView(source, R.id.video_parent, "field 'mParent'"), R.id.video_parent, "field 'mParent'");
        return unbinder;
    }

    /**
     * Unbinder that clears the bound view fields of the target.
     *
     * @param <T> Activity class that has needed bindings
     */
    protected static class BindingUnbinder<T extends TCPlayLocalVideoActivity> implements Unbinder {

        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulls both fields set in bind, so the activity keeps no views after unbinding.
         */
        protected void clearFields(T target) {
            target.mSurfaceView = null;
            target.mParent = null;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because the first call nulls target.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            target = null;
        }

    }
}
