/*
 * Binds RewardDialog's indicator and view pager from the inflated content view, and returns an
 * unbinder that nulls them again. Both lookups must succeed, or bind throws.
 */
package com.nordetra.fsapplication.reward.dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Stateless binder for RewardDialog and its subclasses. The target's fields are the only state it
 * touches.
 */
public class RewardDialog$$ViewBinder<T extends RewardDialog> implements ViewBinder<T> {
    protected RewardUnbinder<T> createUnbinder(T t) {
        return new RewardUnbinder<>(t);
    }

    /**
     * Here obj is the view the caller passes in. For RewardDialog that is the view inflated in
     * onCreateView.
     */
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, T t, Object obj) {
        RewardUnbinder<T> createUnbinder = createUnbinder(t);
        t.mIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(obj, R.id.indicator, "field 'mIndicator'"), R.id.indicator, "field 'mIndicator'");
        t.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(obj, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        return createUnbinder;
    }

    protected static class RewardUnbinder<T extends RewardDialog> implements Unbinder {
        private T target;

        protected RewardUnbinder(T t) {
            this.target = t;
        }

        /**
         * Clears the same two fields that bind filled, so the fragment stops holding the pager and
         * the indicator.
         */
        protected void releaseViews(T t) {
            t.mIndicator = null;
            t.mViewPager = null;
        }

        /**
         * The unbinder works only once: the first call clears target, and any later call throws
         * IllegalStateException.
         */
        @Override // butterknife.Unbinder
        public final void unbind() {
            T t = this.target;
            if (t == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(t);
            this.target = null;
        }
    }
}
