/*
 * Binds the two views YDZBAllHostsActivity needs, its MagicIndicator tab strip and its ViewPager,
 * by id through the Finder. It returns an unbinder that nulls both fields once; a second unbind
 * throws because the stored target is already null.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class YDZBAllHostsActivity$$ViewBinder<T extends YDZBAllHostsActivity> implements ViewBinder<T> {

    protected YDZBAllHostsActivityUnbinder<T> createUnbinder(T target) {
        return new YDZBAllHostsActivityUnbinder<>(target);
    }

    /**
     * Both lookups are required, and each view is cast to its field's type, MagicIndicator or
     * ViewPager.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        YDZBAllHostsActivityUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
        target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
        return unbinder;
    }

    protected static class YDZBAllHostsActivityUnbinder<T extends YDZBAllHostsActivity> implements Unbinder {

        private T target;

        protected YDZBAllHostsActivityUnbinder(T target) {
            this.target = target;
        }

        /**
         * Keep in step with bind: any field added there needs a matching null here.
         */
        protected void clearViews(T target){
            target.magicIndicator = null;
            target.viewPager = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            this.target = null;
        }
    }
}
