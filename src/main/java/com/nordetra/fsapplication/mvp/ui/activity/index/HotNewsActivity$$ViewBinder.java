/*
 * Connects a HotNewsActivity to its layout. bind stores five required views into the activity's
 * fields and wires the back image to the activity's onViewClicked, and the returned unbinder
 * undoes both. bind must come before unbind, and unbind can run only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotNewsActivity$$ViewBinder<T extends HotNewsActivity> implements ViewBinder<T> {
    protected static class HotNewsUnbinder<T extends HotNewsActivity> implements Unbinder {
        /**
         * The back image, kept so that unbind can remove its click listener.
         */
        View clickView;
        private T activity;

        protected HotNewsUnbinder(T target) {
            this.activity = target;
        }

        protected void unbindViews(T target) {
            target.tipsTv = null;
            target.mRecyclerView = null;
            target.smartRefreshLayout = null;
            target.empty = null;
            target.imgHeader = null;
            // Detaching the listener releases the anonymous listener's reference to the activity.
            this.clickView.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            // Calling unbind again throws instead of clearing twice.
            if (this.activity == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(this.activity);
            this.activity = null;
        }
    }

    /**
     * Overridable factory, so a subclass binder can supply its own unbinder.
     */
    protected HotNewsUnbinder<T> createUnbinder(T target) {
        return new HotNewsUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        HotNewsUnbinder<T> unbinder = createUnbinder(target);
        target.tipsTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'"), R.id.tips_tv, "field 'tipsTv'");
        target.mRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.smartRefreshLayout = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'"), R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
        target.empty = (View) finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.imgHeader = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_header, "field 'imgHeader'"), R.id.img_header, "field 'imgHeader'");
        unbinder.clickView = (View) finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables
        // itself, so a fast double tap calls onViewClicked once.
        unbinder.clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        return unbinder;
    }
}
