/*
 * Binds ChooseImageOrTakePhotoActivity's grid, count label and back container from the source
 * views for ButterKnife. It attaches no listeners, so its unbinder holds only the target and just
 * nulls the three fields. unbind works once and throws on a repeat call.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ChooseImageOrTakePhotoActivity$$ViewBinder<T extends ChooseImageOrTakePhotoActivity>  implements ViewBinder<T> {
    protected ChooseImageOrTakePhotoActivity$$ViewBinder.ChooseImageOrTakePhotoUnbinder<T> createUnbinder(T target) {
        // Each bind gets its own unbinder tied to this target.
        return new ChooseImageOrTakePhotoActivity$$ViewBinder.ChooseImageOrTakePhotoUnbinder(target);
    }

    public Unbinder bind(Finder finder, T target, Object source) {
        ChooseImageOrTakePhotoActivity$$ViewBinder.ChooseImageOrTakePhotoUnbinder<T> viewBinding = this.createUnbinder(target);
        target.mGridView = (GridView)finder.castView((View)finder.findRequiredView(source, 2131297053, "field 'mGridView'"), 2131297053, "field 'mGridView'");
        target.mChooseCount = (TextView)finder.castView((View)finder.findRequiredView(source, 2131296619, "field 'mChooseCount'"), 2131296619, "field 'mChooseCount'");
        // The field has the plain View type, so the found view is assigned without castView.
        target.mBack = (View)finder.findRequiredView(source, R.id.back_container, "field 'mBack'");
        return viewBinding;
    }

    protected static class ChooseImageOrTakePhotoUnbinder<T extends ChooseImageOrTakePhotoActivity> implements Unbinder {
        private T target;

        protected ChooseImageOrTakePhotoUnbinder(T target) {
            this.target = target;
        }

        protected void clearFields(T target) {
            target.mGridView = null;
            target.mChooseCount = null;
            target.mBack = null;
        }

        /**
         * Throws on a second call because target is set to null after the first.
         */
        public final void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(target);
                this.target = null;
            }
        }
    }

    public ChooseImageOrTakePhotoActivity$$ViewBinder() {
    }
}
