/*
 * Binds the views of NoticeSysSecondActivity with Butter Knife. bind looks up each required view
 * in the source by resource id, casts it and stores it in the activity's field. It also sends
 * clicks on the restart and delete views to onViewClick through debouncing listeners. The returned
 * unbinder keeps those two clickable views, so unbind can remove their listeners and null every
 * bound field, and it may be called only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

/**
 * Every lookup goes through findRequiredView, so a missing id fails during bind with the field
 * name in its description instead of leaving a null field.
 */
public class NoticeSysSecondActivity$$ViewBinder<T extends NoticeSysSecondActivity> implements ViewBinder<T> {

    /**
     * Protected, so a subclass binder can return its own unbinder subtype; bind fills whatever
     * this returns.
     */
    protected SecondActivityUnbinder<T> createUnbinder(T target) {
        return new SecondActivityUnbinder<>(target);
    }

    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        SecondActivityUnbinder<T> unbinder = createUnbinder(target);
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.contentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'"), R.id.content_tv, "field 'contentTv'");
        target.timeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'"), R.id.time_tv, "field 'timeTv'");
        target.reportTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.report_tv, "field 'reportTv'"), R.id.report_tv, "field 'reportTv'");
        // One lookup serves both the field and the click listener, so the description names both
        // uses.
        View view = finder.findRequiredView(source, R.id.restart_tv, "field 'restartTv' and method 'onViewClick'");
        target.restartTv = (TextView) finder.castView(view, R.id.restart_tv, "field 'restartTv'");
        // Stored on the unbinder so releaseViews can remove this listener; the activity field is
        // cleared separately.
        unbinder.restartView = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
        // clicks after the previous one, so a double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.del_tv, "field 'delTv' and method 'onViewClick'");
        target.delTv = (TextView) finder.castView(view, R.id.del_tv, "field 'delTv'");
        unbinder.delView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Holds the target only until unbind; restartView and delView are package-visible so bind can
     * assign them directly.
     */
    protected static class SecondActivityUnbinder<T extends NoticeSysSecondActivity> implements Unbinder {

        private T target;

        View restartView;
        View delView;

        protected SecondActivityUnbinder(T target) {
            this.target = target;
        }

        /**
         * Listeners are removed before the fields are nulled; this expects bind to have set
         * restartView and delView.
         */
        protected void releaseViews(T target) {
            target.mTitleBar = null;
            target.contentTv = null;
            target.timeTv = null;
            target.reportTv = null;
            restartView.setOnClickListener(null);
            target.restartTv = null;
            delView.setOnClickListener(null);
            target.delTv = null;
        }

        /**
         * Final, so subclasses change only releaseViews; target is nulled after the first call, so
         * a second call throws IllegalStateException.
         */
        @Override public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            releaseViews(target);
            this.target = null;
    }
  }
}
