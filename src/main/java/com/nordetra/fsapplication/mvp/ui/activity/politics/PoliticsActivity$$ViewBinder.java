/*
 * Connects the politics hall screen's views to its fields through ButterKnife. bind finds the back
 * view, the tab indicator, the pager and the search view in the given source and stores them on
 * the activity. No click listeners are attached here, because the activity sets its own in
 * initData. The unbinder therefore only holds the target and nulls the four fields once; a second
 * unbind throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PoliticsActivity$$ViewBinder<T extends PoliticsActivity> implements ViewBinder<T> {

    protected PoliticsUnbinder<T> createUnbinder(final T activity) {
        return new PoliticsUnbinder<>(activity);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        PoliticsUnbinder<T> unbinder = createUnbinder(target);
        // mBack and mSearch are plain View fields, so they are stored without castView. The other
        // two are cast to their declared types and fail with the quoted description on a mismatch.
        target.mBack = finder.findRequiredView(source, R.id.mback, "field 'mBack'");
        target.magicIndicator =
                finder.castView(finder.findRequiredView(source,
                                                        R.id.magicIndicator,
                                                        "field 'magicIndicator'"),
                                R.id.magicIndicator,
                                "field 'magicIndicator'");
        target.viewPager =
                finder.castView(finder.findRequiredView(source, R.id.viewPager, "field " +
                                        "'viewPager'"),
                                R.id.viewPager,
                                "field 'viewPager'");
        target.mSearch =
                finder.findRequiredView(source, R.id.tv_start, "field 'mSearch'");
        return unbinder;
    }

    protected static class PoliticsUnbinder<T extends PoliticsActivity> implements Unbinder {
        private T target;

        protected PoliticsUnbinder(T target) {
            this.target = target;
        }

        protected void unbindViews(T target) {
            target.mBack = null;
            target.magicIndicator = null;
            target.viewPager = null;
            target.mSearch = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if(target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            this.target = null;
        }
    }
}
