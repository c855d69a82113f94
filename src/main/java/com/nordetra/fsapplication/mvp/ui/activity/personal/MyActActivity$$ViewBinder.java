/*
 * Binds the three views of a MyActActivity. bind looks up each id in the source through the
 * Finder, casts the view to the field's type and stores it on the target, then returns an unbinder
 * that holds the activity. A required lookup that finds nothing makes bind fail. Calling unbind
 * sets the three fields back to null and drops the activity reference, so a second call throws
 * IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.personal;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyActActivity$$ViewBinder<T extends MyActActivity> implements ViewBinder<T> {

    /**
     * Subclasses may override this to supply a different unbinder; bind calls it before any view
     * is looked up.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ActivityUnbinder<T> unbinder = createUnbinder(target);

        View view;

        // Views
        view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
        target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");

        return unbinder;
    }

    protected static class ActivityUnbinder<T extends MyActActivity> implements Unbinder {

        private T activity;

        protected ActivityUnbinder(T activity) {
            this.activity = activity;
        }

        protected void unbindViews(T activity) {
            activity.magicIndicator = null;
            activity.viewPager = null;
            activity.mTitleBar = null;
        }

        @Override
        public final void unbind() {
            T activity = this.activity;
            // A null reference means unbind already ran, so a repeated call fails fast.
            if (activity == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(activity);
            // Clearing the reference marks the bindings as released and stops the unbinder from
            // holding on to the activity.
            this.activity = null;
        }
    }

}
