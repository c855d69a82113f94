/*
 * Wires PosterTypeActivity to its layout with ButterKnife. bind looks up each required view by id,
 * fills the typed fields and attaches debounced click listeners, and all of those listeners
 * forward to the activity's onViewClicked. The three clickable views are the selector, next step
 * and back container. They are also kept in a PosterTypeUnbinder, so unbind can detach their
 * listeners later, even though the back container has no field on the activity. Each bind call
 * returns its own unbinder, and that unbinder can be released only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PosterTypeActivity$$ViewBinder<T extends PosterTypeActivity>
        implements ViewBinder<T> {

    protected PosterTypeUnbinder<T> createUnbinder(T target) {
        return new PosterTypeUnbinder<>(target);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        PosterTypeUnbinder<T> unbinder = createUnbinder(target);
        // Throws if the id is absent from source; the quoted text names the field and method for
        // that error message.
        View tvSelector = finder.findRequiredView(source, R.id.tv_selector, "field 'tvSelector' and method 'onViewClicked'");
        target.tvSelector = finder.castView(tvSelector, R.id.tv_selector, "field 'tvSelector'");
        unbinder.tvSelectorView = tvSelector;
        // The debouncing listener lets only one of several taps that arrive together reach
        // onViewClicked. It passes the tapped view on, so the activity can switch on its id.
        tvSelector.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tvNextstep = finder.findRequiredView(source, R.id.tv_nextstep, "field 'tvNextstep' and method 'onViewClicked'");
        target.tvNextstep = finder.castView(tvNextstep, R.id.tv_nextstep, "field 'tvNextstep'");
        unbinder.tvNextstepView = tvNextstep;
        tvNextstep.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewHead = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        target.magicIndicator = finder.castView(finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
        target.rlHead = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
        // The back container has no activity field, so the unbinder's reference is the only way to
        // remove its listener later.
        View backContainer = finder.findRequiredView(source, R.id.back_container, "method 'onViewClicked'");
        unbinder.backContainerView = backContainer;
        backContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return unbinder;
    }

    protected static class PosterTypeUnbinder<T extends PosterTypeActivity>
            implements Unbinder {

        private T target;

        View tvSelectorView;

        View tvNextstepView;

        View backContainerView;


        protected PosterTypeUnbinder(T target) {
            this.target = target;
        }

        /**
         * Listeners are cleared on the views held here rather than through activity fields, which
         * lets the back container be released too.
         */
        protected void releaseViews(T target) {
            this.tvSelectorView.setOnClickListener(null);
            target.tvSelector = null;
            this.tvNextstepView.setOnClickListener(null);
            target.tvNextstep = null;
            target.viewHead = null;
            target.viewPager = null;
            target.magicIndicator = null;
            target.rlHead = null;
            this.backContainerView.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind finds a null target here and throws, because the fields were already
            // cleared the first time.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            this.target = null;
        }

    }

}
