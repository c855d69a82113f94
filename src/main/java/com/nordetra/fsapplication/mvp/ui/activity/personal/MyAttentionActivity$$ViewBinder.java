/*
 * Binds the views of a MyAttentionActivity and wires two of them to its onViewClicked handler.
 * bind looks up each required id, casts the view and stores it in its field. For the more-text
 * view and the back view it also keeps the raw view in the unbinder and installs a debouncing
 * click listener that forwards to onViewClicked. unbind nulls the fields and detaches both
 * listeners, and a second unbind throws IllegalStateException.
 */
package com.nordetra.fsapplication.mvp.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyAttentionActivity$$ViewBinder<T extends MyAttentionActivity> implements ViewBinder<T> {

    /**
     * Subclasses may override this; bind calls it first so that it can store views on the unbinder
     * during binding.
     */
    protected ViewsUnbinder<T> createUnbinder(T target) {
        return new ViewsUnbinder<T>(target);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ViewsUnbinder<T> unbinder = createUnbinder(target);

        View view;

        // Views
        view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
        target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        // The description names both the field and the method, so an error for a missing view
        // reports both uses.
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
        // Stored so that unbindViews can remove the click listener from this view.
        unbinder.tvMoreView = view;
        // The debouncing listener filters taps that come too close together before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The back view has no field on the activity, only a click binding, so the unbinder is the
        // only place it is kept.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        return unbinder;
    }

    protected static class ViewsUnbinder<T extends MyAttentionActivity> implements Unbinder {

        /**
         * Set only by bind; unbindViews dereferences both views, so they must be non-null when
         * unbind runs.
         */
        View tvMoreView;

        View backView;


        private T activity;

        protected ViewsUnbinder(T activity) {
            this.activity = activity;
        }

        protected void unbindViews(T activity) {
            activity.magicIndicator = null;
            activity.viewPager = null;
            // Clears the listeners on the stored views so that clicks no longer reach the activity
            // after unbind.
            tvMoreView.setOnClickListener(null);
            activity.tvMore = null;
            activity.tvTitle = null;
            backView.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            T activity = this.activity;
            // A null activity means the bindings were already cleared.
            if (activity == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(activity);
            this.activity = null;
        }
    }

}
