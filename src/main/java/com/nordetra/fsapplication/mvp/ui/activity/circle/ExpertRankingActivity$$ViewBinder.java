/*
 * Butter Knife binder for ExpertRankingActivity. bind looks up the tab, view pager and magic
 * indicator by id with findRequiredView, casts each one, and stores it in the activity's field. It
 * returns an unbinder that later sets those fields back to null.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.google.android.material.tabs.TabLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ExpertRankingActivity$$ViewBinder<T extends ExpertRankingActivity> implements ViewBinder<T> {
    /**
     * The unbinder keeps the target so that unbind clears the same activity's fields.
     */
    protected ExpertRankingUnbinder<T> createUnbinder(T target) {
        return new ExpertRankingUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        ExpertRankingUnbinder<T> unbinder = createUnbinder(target);

        // findRequiredView fails if the id is absent from the layout, so the activity's layout
        // must contain all three views.
        target.mTab = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'mTab'"), R.id.tab, "field 'mTab'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");

        return unbinder;
    }

    protected static class ExpertRankingUnbinder<T extends ExpertRankingActivity> implements Unbinder {

        private T target;

        protected ExpertRankingUnbinder(T target) {
            this.target = target;
        }

        protected void clearFields(T target) {
            target.mTab = null;
            target.mViewPager = null;
            target.magicIndicator = null;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // unbind works once. A second call throws because target has already been dropped.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            // Dropping the reference lets the activity be collected and marks the bindings as
            // cleared.
            this.target = null;
        }
    }
}
