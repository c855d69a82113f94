/*
 * Binds the chooser screen's six views onto the activity's fields by resource ID and returns an
 * unbinder that later nulls them. bind creates the unbinder first, then looks each view up in
 * source through the finder. A missing ID fails at findRequiredView, and a view of the wrong type
 * fails in castView; both report the field description passed with the ID. unbind may run only
 * once: it clears every field that bind set and then drops the target.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ChooseVideoOrImageActivity$$ViewBinder<T extends ChooseVideoOrImageActivity> implements ViewBinder<T> {
    /**
     * Overridable hook so a subclass binder can supply its own unbinder that carries extra state
     * to clear.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        target.mVideoTab = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.left_tab, "field 'mVideoTab'"), R.id.left_tab, "field 'mVideoTab'");
        target.mImageTab = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.right_tab, "field 'mImageTab'"), R.id.right_tab, "field 'mImageTab'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.pager, "field 'mViewPager'"), R.id.pager, "field 'mViewPager'");
        // mBack and mArrow are declared as plain View, so these two lookups skip the castView
        // step.
        target.mBack = (View) finder.findRequiredView(source, R.id.back_container, "field 'mBack'");
        target.mArrow = (View) finder.findRequiredView(source, R.id.image_choose_arrow, "field 'mArrow'");
        target.mChooseCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.selected_count, "field 'mChooseCount'"), R.id.selected_count, "field 'mChooseCount'");
        return unbinder;
    }

    protected static class ViewUnbinder<T extends ChooseVideoOrImageActivity> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        protected void clearFields(T target) {
            target.mVideoTab = null;
            target.mImageTab = null;
            target.mViewPager = null;
            target.mBack = null;
            target.mArrow = null;
            target.mChooseCount = null;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call fails loudly instead of
            // passing silently.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(this.target);
            this.target = null;
        }
    }
}
