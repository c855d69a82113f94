/*
 * Binds the three view fields of TCChooseCoverFragment from a source by resource id and returns an
 * unbinder that later nulls the same fields. Each lookup is required, so a layout missing any of
 * these ids fails the bind. The unbinder holds the target until its single unbind call, which
 * clears the fields and drops the reference.
 */
package com.nordetra.fsapplication.tcvideo.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class TCChooseCoverFragment$$ViewBinder<T extends TCChooseCoverFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        View view;
        // mConfirm is a plain View, so it needs no cast, unlike the other two fields.
        view = finder.findRequiredView(source, R.id.iv_confirm, "field 'mConfirm'");
        target.mConfirm = view;
        view = finder.findRequiredView(source, R.id.rv_btns, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_btns, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.iv_cover, "field 'mImageView'");
        return unbinder;
    }

    protected CoverUnbinder<T> createUnbinder(T target) {
        return new CoverUnbinder<>(target);
    }

    protected static class CoverUnbinder<T extends TCChooseCoverFragment> implements Unbinder {
        private T target;

        protected CoverUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target already null and throws, so each unbinder works once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            clearFields(target);

            this.target = null;
        }

        /**
         * Must clear every field that bind assigns, or those views would stay referenced after
         * unbind.
         */
        protected void clearFields(T target) {
            target.mConfirm = null;
            target.mRecyclerView = null;
            target.mImageView = null;
        }
    }
}
