/*
 * Binds the image picker fragment's single grid view field from a view source and clears it on
 * unbind, after which a second unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class ChooseImageFragment$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.fragment.ChooseImageFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ChooseImageFragment$$ViewBinder.ChooseImageUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The grid view id is required, so binding fails with this description if the layout lacks
        // it; the found view is cast to the field's GridView type.
        view = finder.findRequiredView(source, 2131297053, "field 'mGridView'");
        target.mGridView = finder.castView(view, 2131297053, "field 'mGridView'");
        return unbinder;
    }

    // Protected factory for the unbinder, letting a subclass binder return one that clears extra
    // fields.
    protected ChooseImageFragment$$ViewBinder.ChooseImageUnbinder<T> createUnbinder(T target) {
        return new ChooseImageFragment$$ViewBinder.ChooseImageUnbinder(target);
    }

    protected static class ChooseImageUnbinder<T extends com.nordetra.fsapplication.mvp.ui.fragment.ChooseImageFragment> implements Unbinder {
        private T fragment;

        protected ChooseImageUnbinder(T fragment) {
            this.fragment = fragment;
        }

        protected void clearFields(T fragment) {
            fragment.mGridView = null;
        }

        @Override
        public final void unbind() {
            T fragment = this.fragment;
            // A null reference marks an unbind that already ran, and a repeat is rejected;
            // otherwise the field is cleared and the fragment reference dropped.
            if(fragment == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(fragment);
                this.fragment = null;
            }
        }
    }
}
