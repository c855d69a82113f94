/*
 * Binds the grid view field of PostPictureFragment and clears it again on unbind. bind looks up
 * the required view by its resource id, casts it into mGridView and returns an unbinder holding
 * the target. The unbinder nulls that field, and a second unbind throws because its target
 * reference is already gone.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PostPictureFragment$$ViewBinder<T extends PostPictureFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, 2131297053, "field 'mGridView'");
        target.mGridView = finder.castView(view, 2131297053, "field 'mGridView'");
        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends PostPictureFragment> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a repeated call fails loudly instead of
            // touching a released fragment.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearTarget(target);
            target = null;
        }

        protected void clearTarget(T target) {
            target.mGridView = null;
        }
    }
}
