/*
 * Attaches RichAdapter.ImageViewHolder's ivImage to the required view with that id in source, then
 * returns an unbinder that keeps the holder. unbind nulls ivImage and drops the holder; a second
 * call throws IllegalStateException. The holder's target field is not touched here.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class RichAdapter$ImageViewHolder$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.politics.adpter.RichAdapter.ImageViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ImageViewHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted field name if the id is absent, and castView
        // fails if the view does not fit the ImageView field.
        view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
        return unbinder;
    }

    protected ImageViewHolderUnbinder<T> createUnbinder(T target) {
        return new ImageViewHolderUnbinder<>(target);
    }

    protected static class ImageViewHolderUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.politics.adpter.RichAdapter.ImageViewHolder> implements Unbinder {
        private T target;

        protected ImageViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.ivImage = null;
        }
    }
}
