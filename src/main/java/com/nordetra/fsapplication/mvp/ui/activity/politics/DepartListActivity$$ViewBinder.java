/*
 * Wires DepartListActivity's five view fields to the views in its layout and clears them again.
 * bind looks up each id through the Finder, casts the view to the field's type and stores it on
 * the target. It then returns a ViewUnbinder holding that target. unbind nulls the same five
 * fields and works only once: a second call finds no target and throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

public class DepartListActivity$$ViewBinder<T extends DepartListActivity> implements ViewBinder<T> {

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // Each lookup uses the required variant with a field description, so a layout lacking one
        // of these ids fails binding with that description in the message.
        target.mFirstList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.first_list, "field 'mFirstList'"), R.id.first_list, "field 'mFirstList'");
        target.mSecondList = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.second_list, "field 'mSecondList'"), R.id.second_list, "field 'mSecondList'");
        target.mTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tip, "field 'mTip'"), R.id.tip, "field 'mTip'");
        target.titleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'"), R.id.titlebar, "field 'titleBar'");
        target.emptyView = (View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        return unbinder;
    }

    protected static class ViewUnbinder<T extends DepartListActivity> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Dropping the target after clearing makes the unbinder single-use, and this check
            // turns a repeated unbind into an exception rather than a silent no-op.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }

        protected void clearFields(T target) {
            target.mFirstList = null;
            target.mSecondList = null;
            target.mTip = null;
            target.titleBar = null;
            target.emptyView = null;
        }
    }
}
