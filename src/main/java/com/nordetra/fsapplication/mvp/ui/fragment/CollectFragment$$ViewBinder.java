/*
 * Connects the fragment's list field to its RecyclerView on bind and clears it on unbind; a second
 * unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CollectFragment$$ViewBinder<T extends CollectFragment> implements ViewBinder<T> {
    protected CollectUnbinder<T> createUnbinder(T target) {
        return new CollectUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        CollectUnbinder<T> unbinder = this.createUnbinder(target);
        // The view is looked up by its required id and cast to RecyclerView; the quoted label
        // names the field in the error raised when the view is absent or of another type.
        target.mListView = (RecyclerView) finder.castView(finder.findRequiredView(source, 2131299017, "field 'mListView'"), 2131299017, "field 'mListView'");
        return unbinder;
    }

    protected static class CollectUnbinder<T extends CollectFragment> implements Unbinder {
        private T target;

        protected CollectUnbinder(T target) {
            this.target = target;
        }

        protected void unbindViews(T target) {
            target.mListView = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(target);
                // Clearing the target marks this unbinder as used.
                this.target = null;
            }
        }
    }
}
