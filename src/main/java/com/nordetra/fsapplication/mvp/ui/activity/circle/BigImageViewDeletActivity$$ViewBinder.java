/*
 * Connects a BigImageViewDeletActivity to its layout. bind looks up the pager, the position label
 * and the trash view by id, casts each one and stores it in the activity's fields. It also wires
 * the edit view so that a debounced click calls editImage. The returned unbinder keeps the
 * activity and the edit view. Calling unbind once nulls the three fields and removes the click
 * listener, and a second call throws IllegalStateException because the target is already cleared.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class BigImageViewDeletActivity$$ViewBinder<T extends BigImageViewDeletActivity> implements ViewBinder<T> {

    protected BigImageViewDeletActivityUnbinder<T> createUnbinder(final T target) {
        return new BigImageViewDeletActivityUnbinder<>(target);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        BigImageViewDeletActivityUnbinder<T> unbinder = createUnbinder(target);

        // findRequiredView throws with the quoted field description when the id is not in the
        // layout, so each of these ids must exist in the inflated view.
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"),
                R.id.view_pager, "field 'mViewPager'");
        target.mPositionTxt = finder.castView(finder.findRequiredView(source, R.id.tv_position, "field 'mPositionTxt'"),
                R.id.tv_position, "field 'mPositionTxt'");
        target.mTrash = finder.castView(finder.findRequiredView(source, R.id.trash, "field 'mTrash'"),
                R.id.trash, "field 'mTrash'");

        // The edit view is kept on the unbinder, not on the activity, because releaseViews needs
        // it to remove the listener.
        unbinder.editButton = (View) finder.findRequiredView(source, R.id.edit, "method 'editImage'");
        unbinder.editButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editImage();
            }
        });
        return unbinder;
    }

    protected static class BigImageViewDeletActivityUnbinder<T extends BigImageViewDeletActivity>
            implements Unbinder {
        private T target;
        View editButton;

        protected BigImageViewDeletActivityUnbinder(T target) {
            this.target = target;
        }

        protected void releaseViews(T target) {
            target.mViewPager = null;
            target.mPositionTxt = null;
            target.mTrash = null;
            editButton.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            // The target becomes null after the first unbind, which is how a repeated call is
            // detected.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(target);
            target = null;
        }
    }
}
