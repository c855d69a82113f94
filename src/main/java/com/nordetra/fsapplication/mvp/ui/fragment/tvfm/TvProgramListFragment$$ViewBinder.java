/*
 * Binds the one required list view of a TvProgramListFragment from a source view into its
 * mRecyclerView field, then returns an unbinder that nulls it again. The field is usable only
 * between bind and unbind.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.tvfm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class TvProgramListFragment$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.fragment.tvfm.TvProgramListFragment> implements ViewBinder<T> {
    @CallSuper
    @Override
    @NonNull
    public Unbinder bind(@NonNull Finder finder, @NonNull T target, @Nullable Object source) {
        com.nordetra.fsapplication.mvp.ui.fragment.tvfm.TvProgramListFragment$$ViewBinder.ViewFieldsUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Fails at bind time if the id is missing or the view is not a RecyclerView.
        view = finder.findRequiredView(source, 2131299017, "field 'mRecyclerView'");
        view = finder.castView(view, 2131299017, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;
        return unbinder;
    }

    @NonNull
    protected ViewFieldsUnbinder<T> createUnbinder(T target) {
        return new ViewFieldsUnbinder<>(target);
    }

    protected static class ViewFieldsUnbinder<T extends com.nordetra.fsapplication.mvp.ui.fragment.tvfm.TvProgramListFragment> implements Unbinder {
        private T target;

        protected ViewFieldsUnbinder(T target) {
            this.target = target;
        }

        /**
         * Works once: it clears the field and drops the target, so a second call finds null and
         * throws.
         */
        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            this.clearFields(target);
            this.target = null;
        }

        /**
         * Must clear every field that bind sets.
         */
        protected void clearFields(T target) {
            target.mRecyclerView = null;
        }
    }
}
