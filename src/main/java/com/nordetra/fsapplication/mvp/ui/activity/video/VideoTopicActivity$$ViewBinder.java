/*
 * Connects the view fields of VideoTopicActivity to views found by id in its layout, and wires the
 * img_back_up view so a click calls back(). bind looks up each view through the Finder, casts it
 * to the field's type and assigns it. It returns an ActivityUnbinder that holds the target and the
 * clicked view. Calling unbind nulls the same fields and removes the click listener, and the
 * unbinder can be used only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Generic over T so a subclass of VideoTopicActivity can be bound by the same code, because every
 * field is reached through target.
 */
public class VideoTopicActivity$$ViewBinder<T extends com.nordetra.fsapplication.mvp.ui.activity.video.VideoTopicActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookups so the back view can be stored on it during
        // binding.
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws IllegalStateException when the id is not in the layout, and
        // castView throws when the view has another type; the quoted field description goes into
        // both error messages.
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.mViewPager,
                "field 'mViewPager'"), R.id.mViewPager, "field 'mViewPager'");
        target.expandableTextView = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.expand_text_view, "field 'expandableTextView'"), R.id.expand_text_view,
                "field 'expandableTextView'");
        target.tv_views = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_views,
                "field 'tv_views'"), R.id.tv_views, "field 'tv_views'");
        target.topicImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.topic_img,
                "field 'topicImg'"), R.id.topic_img, "field 'topicImg'");
        target.img_logo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_logo,
                "field 'img_logo'"), R.id.img_logo, "field 'img_logo'");
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titleTv,
                "field 'titleTv'"), R.id.titleTv, "field 'titleTv'");
        target.magicIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator,
                "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
        target.mExpandCollapse = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.expand_collapse,
                "field 'mExpandCollapse'"), R.id.expand_collapse, "field 'mExpandCollapse'");
        target.mAppBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appbar,
                "field 'mAppBarLayout'"), R.id.appbar, "field 'mAppBarLayout'");
        target.mCollapsingToolbarLayout = (CoordinatorLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.collapse_toolbar_layout, "field 'mCollapsingToolbarLayout'"),
                R.id.collapse_toolbar_layout, "field 'mCollapsingToolbarLayout'");
        // mTitle and mTopBack are declared as plain View, so they skip the castView step.
        target.mTitle = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mVideoCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.video_count,
                "field 'mVideoCount'"), R.id.video_count, "field 'mVideoCount'");
        target.mTopTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_top,
                "field 'mTopTitle'"), R.id.title_top, "field 'mTopTitle'");
        target.mTopBack = (View) finder.findRequiredView(source, R.id.top_back,
                "field 'mTopBack'");
        View view;
        // The description names the handler method rather than a field, so a missing view points
        // at back().
        view = (View) finder.findRequiredView(source, R.id.img_back_up, "method 'back'");
        unbinder.backView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before it forwards to doClick,
        // so a double tap does not call back() twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        return unbinder;
    }

    /**
     * Protected factory, so a subclass binder can return its own ActivityUnbinder subclass with
     * extra views to release.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    protected static class ActivityUnbinder<T extends com.nordetra.fsapplication.mvp.ui.activity.video.VideoTopicActivity> implements Unbinder {
        private T target;

        /**
         * Holds the view whose listener captures target, so releaseViews can detach that listener.
         */
        View backView;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call reaches this throw instead
            // of releasing again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            this.target = null;
        }

        /**
         * Nulls each of the 14 fields that bind assigned, in the same order, so the activity stops
         * referring to its views.
         */
        protected void releaseViews(T target) {
            target.mViewPager = null;
            target.expandableTextView = null;
            target.tv_views = null;
            target.topicImg = null;
            target.img_logo = null;
            target.titleTv = null;
            target.magicIndicator = null;
            target.mExpandCollapse = null;
            target.mAppBarLayout = null;
            target.mCollapsingToolbarLayout = null;
            target.mTitle = null;
            target.mVideoCount = null;
            target.mTopTitle = null;
            target.mTopBack = null;

            backView.setOnClickListener(null);
        }
    }
}
