/*
 * Binds the crop screen's crop view and title bar onto the activity and wires the submit_crop view
 * to cropAndSaveImage. The click goes through a DebouncingOnClickListener, which drops repeat
 * clicks that arrive in quick succession. The unbinder keeps its own reference to the submit view,
 * so unbind can remove that listener as well as null the two fields. A second unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.R;
import com.yalantis.ucrop.view.UCropView;

public class CropActivity$$ViewBinder<T extends CropActivity> implements ViewBinder<T> {
    protected CropActivityUnbinder<T> createUnbinder(T target) {
        return new CropActivityUnbinder(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        final CropActivityUnbinder<T> unbinder = createUnbinder(target);
        target.mUCropView = (UCropView) finder.castView((View) finder.findRequiredView(source, R.id.ucrop, "field 'mUCropView'"), R.id.ucrop, "field 'mUCropView'");
        target.titleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
        // The view is stored on the unbinder rather than on the activity, because only the
        // unbinder needs it later, to detach the listener.
        unbinder.submitView = (View) finder.findRequiredView(source, R.id.submit_crop, "method 'cropAndSaveImage'");
        unbinder.submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cropAndSaveImage();
            }
        });
        return unbinder;
    }

    protected static class CropActivityUnbinder<T extends CropActivity> implements Unbinder {
        View submitView;
        private T target;

        protected CropActivityUnbinder(T target) {
            this.target = target;
        }

        protected void clearFields(T target) {
            target.mUCropView = null;
            target.titleBar = null;
            // Removing the listener releases the anonymous listener's reference to target along
            // with the view.
            this.submitView.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(this.target);
            this.target = null;
        }
    }
}
