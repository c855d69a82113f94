/*
 * Binds the grid and refresh-layout fields of TCChooseImageFragment by resource id, casting each
 * one to its field type, and returns an unbinder that later nulls them. Both lookups are required,
 * so a layout missing either id fails the bind.
 */
package com.nordetra.fsapplication.tcvideo.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TCChooseImageFragment$$ViewBinder<T extends TCChooseImageFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.smi_gv_image, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.smi_gv_image, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.pre_prsv_image, "field 'pre_refresh'");
        target.pre_refresh = finder.castView(view, R.id.pre_prsv_image, "field 'pre_refresh'");
        return unbinder;
    }

    protected ImageUnbinder<T> createUnbinder(T target) {
        return new ImageUnbinder<>(target);
    }

    protected static class ImageUnbinder<T extends TCChooseImageFragment> implements Unbinder {
        private T target;

        protected ImageUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Throws on a repeat call, since the first call already released the target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            clearFields(target);

            this.target = null;
        }

        /**
         * Must clear every field bind assigns, here both of them.
         */
        protected void clearFields(T target) {
            target.mGridView = null;
            target.pre_refresh = null;
        }
    }
}
