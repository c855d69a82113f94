/*
 * Binds the award name, image, payment text, activity name and activity row of a MyAwardActivity
 * to its fields, and returns an unbinder that clears them. bind looks up each view by id in the
 * source and casts it to the field's type, so a missing view or a wrong type stops binding before
 * any unbinder is returned. unbind may run only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MyAwardActivity$$ViewBinder<T extends MyAwardActivity> implements ViewBinder<T> {
    protected MyAwardUnbinder<T> createUnbinder(T target) {
        return new MyAwardUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        MyAwardUnbinder<T> unbinder = createUnbinder(target);
        
        // Each lookup passes the field name, so a failure message names the field that could not
        // be bound.
        target.awardName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131296441, "field 'awardName'"), 2131296441, "field 'awardName'");
        target.ivImage = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131297345, "field 'ivImage'"), 2131297345, "field 'ivImage'");
        target.payment = (TextView) finder.castView((View) finder.findRequiredView(source, 2131297793, "field 'payment'"), 2131297793, "field 'payment'");
        target.actName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131296316, "field 'actName'"), 2131296316, "field 'actName'");
        target.actLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131296315, "field 'actLayout'"), 2131296315, "field 'actLayout'");
        
        return unbinder;
    }

    protected static class MyAwardUnbinder<T extends MyAwardActivity> implements Unbinder {
        private T target;

        protected MyAwardUnbinder(T target) {
            this.target = target;
        }

        /**
         * Clears the same five fields bind set, so the activity no longer holds views after
         * unbind.
         */
        protected void unbindViews(T target) {
            target.awardName = null;
            target.ivImage = null;
            target.payment = null;
            target.actName = null;
            target.actLayout = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbindViews(target);

            // Clearing the target is what makes a second unbind throw.
            this.target = null;
        }
    }
}
