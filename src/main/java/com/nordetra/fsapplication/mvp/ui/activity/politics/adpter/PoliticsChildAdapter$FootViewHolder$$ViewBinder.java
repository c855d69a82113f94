/*
 * Connects a PoliticsChildAdapter.FootViewHolder to its two views and later releases them. bind
 * looks up the progress view and the text view in source as required views, stores them on the
 * holder and returns an unbinder that keeps the holder. unbind nulls both fields and drops the
 * holder, and it may be called only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class PoliticsChildAdapter$FootViewHolder$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.politics.adpter.PoliticsChildAdapter.FootViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        FootViewHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.footer_progress, "field 'mFooterProgress'");
        // mFooterProgress is a plain View, so the view that was found is stored without the
        // castView step used for the TextView.
        target.mFooterProgress = view;
        view = finder.findRequiredView(source, R.id.footer_txt, "field 'mFooterTxt'");
        target.mFooterTxt = finder.castView(view, R.id.footer_txt, "field 'mFooterTxt'");
        return unbinder;
    }

    protected FootViewHolderUnbinder<T> createUnbinder(T target) {
        return new FootViewHolderUnbinder<>(target);
    }

    protected static class FootViewHolderUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.politics.adpter.PoliticsChildAdapter.FootViewHolder> implements Unbinder {
        private T target;

        protected FootViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the already-unbound flag, so a second unbind finds it null and
            // throws instead of clearing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.mFooterProgress = null;
            target.mFooterTxt = null;
        }
    }
}
