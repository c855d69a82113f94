/*
 * Binds the fragment's required tab indicator and pager views and returns an unbinder that
 * releases both. bind looks up magic_indicator and viewPager in the source, casts each, and stores
 * it in the matching target field. The unbinder keeps the target until its single unbind call,
 * then nulls both fields.
 */
package com.nordetra.fsapplication.mvp.ui.activity.circle.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CircleArticleFragment$$ViewBinder<T extends CircleArticleFragment> implements butterknife.internal.ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        View view;
        // Each lookup is required. The quoted description names the field in the error raised when
        // the view is missing.
        view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
        target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        return unbinder;
    }

    protected CircleArticleFragment$$ViewBinder.CircleArticleUnbinder<T> createUnbinder(T target) {
        return new CircleArticleFragment$$ViewBinder.CircleArticleUnbinder<>(target);
    }

    protected static class CircleArticleUnbinder<T extends CircleArticleFragment> implements Unbinder {
        private T target;

        protected CircleArticleUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // The target is nulled after the first unbind, so calling it again throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            this.target = null;
        }

        /**
         * Clears the same two fields that bind sets, so the fragment holds no views after
         * unbinding.
         */
        protected void releaseViews(T target) {
            target.magicIndicator = null;
            target.viewPager = null;
        }
    }
}
