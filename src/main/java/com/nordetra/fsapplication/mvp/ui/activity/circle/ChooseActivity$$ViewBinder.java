/*
 * Connects a ChooseActivity to its layout. bind finds the two RecyclerViews and the TitleBar by
 * id, casts them and stores them in the activity's fields. The returned unbinder holds the
 * activity until unbind, which nulls those three fields. A second unbind throws
 * IllegalStateException because the target is already cleared.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

public class ChooseActivity$$ViewBinder<T extends ChooseActivity> implements ViewBinder<T> {

    protected ChooseActivityUnbinder<T> createUnbinder(final T target) {
        return new ChooseActivityUnbinder<>(target);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ChooseActivityUnbinder<T> unbinder = createUnbinder(target);

        // Each lookup throws with the quoted field name if the id is missing from the layout, so
        // the layout must contain all three.
        target.mFirstList = finder.castView(finder.findRequiredView(source, R.id.first_list, "field 'mFirstList'"),
                R.id.first_list, "field 'mFirstList'");
        target.mSecondList = finder.castView(finder.findRequiredView(source, R.id.second_list, "field 'mSecondList'"),
                R.id.second_list, "field 'mSecondList'");
        target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"),
                R.id.title_bar, "field 'titleBar'");

        return unbinder;
    }

    protected static class ChooseActivityUnbinder<T extends ChooseActivity>
            implements Unbinder {
        private T target;

        protected ChooseActivityUnbinder(T target) {
            this.target = target;
        }

        protected void releaseViews(T target) {
            target.mFirstList = null;
            target.mSecondList = null;
            target.titleBar = null;

        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(target);
            target = null;
        }
    }
}
