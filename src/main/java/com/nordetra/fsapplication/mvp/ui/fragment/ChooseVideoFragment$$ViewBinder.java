/*
 * Connects the fragment's grid field to its view on bind and clears it on unbind, and lets each
 * unbinder be used only once.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChooseVideoFragment$$ViewBinder<T extends ChooseVideoFragment> implements ViewBinder<T> {
    protected ChooseVideoUnbinder<T> createUnbinder(T target) {
        return new ChooseVideoUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ChooseVideoUnbinder<T> unbinder = this.createUnbinder(target);
        // Looks up the required view in the source by its id and casts it to GridView; the quoted
        // label names the field in the error raised when the view is absent or of another type.
        target.mGridView = (GridView) finder.castView(finder.findRequiredView(source, 2131297053, "field 'mGridView'"), 2131297053, "field 'mGridView'");
        return unbinder;
    }

    protected static class ChooseVideoUnbinder<T extends ChooseVideoFragment> implements Unbinder {
        private T target;

        protected ChooseVideoUnbinder(T target) {
            this.target = target;
        }

        protected void unbindViews(T target) {
            target.mGridView = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind finds the target already null and throws instead of clearing again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(target);
                this.target = null;
            }
        }
    }
}
