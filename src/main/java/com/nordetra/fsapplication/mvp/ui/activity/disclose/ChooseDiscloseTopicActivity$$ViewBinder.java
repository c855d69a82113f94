/*
 * Binds and releases ButterKnife views for ChooseDiscloseTopicActivity. bind looks up each
 * required view by id in the source, casts it where the field type needs it, and assigns it to the
 * activity's field. It returns an Unbinder2 that holds the activity. unbind nulls the same eight
 * fields and drops its target, so it may run only once per bind.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class ChooseDiscloseTopicActivity$$ViewBinder<T extends ChooseDiscloseTopicActivity> implements ViewBinder<T> {

    protected ChooseDiscloseTopicActivity$$ViewBinder.Unbinder2<T> createUnbinder(
            T target) {
        return new ChooseDiscloseTopicActivity$$ViewBinder.Unbinder2<T>(target);
    }

    /**
     * findRequiredView fails with the quoted field description when an id is absent from the
     * layout, so the layout must contain all eight ids.
     */
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ChooseDiscloseTopicActivity$$ViewBinder.Unbinder2<T> unbinder = createUnbinder(target);

        target.plateRv = finder.castView((View) finder.findRequiredView(source,
                R.id.plate_rv, "field 'plateRv'"), R.id.plate_rv,
                "field 'plateRv'");

        target.titleBar = finder.castView((View) finder.findRequiredView(source,
                R.id.titlebar, "field 'titleBar'"), R.id.titlebar,
                "field 'titleBar'");

        // titleView, searchLayout and mSearchTv are declared as plain View, so they take no cast.
        target.titleView = finder.findRequiredView(source,
                R.id.title_view, "field 'titleView'");

        target.refreshLayout = finder.castView((View) finder.findRequiredView(source,
                R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout,
                "field 'refreshLayout'");

        target.tipsTv = finder.castView((View) finder.findRequiredView(source,
                R.id.tips_tv, "field 'tipsTv'"), R.id.tips_tv,
                "field 'tipsTv'");

        target.searchLayout = finder.findRequiredView(source,
                R.id.search_layout, "field 'searchLayout'");

        target.searchEt = finder.castView((View) finder.findRequiredView(source,
                R.id.search_et, "field 'searchEt'"), R.id.search_et,
                "field 'searchEt'");

        target.mSearchTv = finder.findRequiredView(source,
                R.id.search_tv, "field 'mSearchTv'");

        return unbinder;
    }

    protected static class Unbinder2<T extends ChooseDiscloseTopicActivity> implements Unbinder {
        private T target;

        protected Unbinder2(T target) {

            this.target = target;
        }

        /**
         * Must clear exactly the fields bind sets; a new binding in bind needs a matching null
         * assignment here.
         */
        protected void releaseViews(T target) {

            target.plateRv = null;
            target.titleBar = null;
            target.titleView = null;
            target.refreshLayout = null;
            target.tipsTv = null;
            target.searchLayout = null;
            target.searchEt = null;
            target.mSearchTv = null;
        }

        @Override
        public final void unbind() {
            // A second unbind finds the target already null and throws rather than releasing the
            // views twice.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(target);
            this.target = null;
        }
    }
}
