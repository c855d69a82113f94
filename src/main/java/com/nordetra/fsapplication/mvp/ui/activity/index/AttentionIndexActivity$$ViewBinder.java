/*
 * ButterKnife view binder for AttentionIndexActivity: bind looks up the title bar, tab indicator
 * and pager in the source by id, casts each one and stores it in the activity's fields, then
 * returns an unbinder that later nulls those same fields. Unbinding is allowed once; a second call
 * throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AttentionIndexActivity$$ViewBinder<T extends AttentionIndexActivity> implements ViewBinder<T> {
    /**
     * Protected so a subclass can supply its own ViewUnbinder subclass.
     */
    protected AttentionIndexActivity$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
        return new AttentionIndexActivity$$ViewBinder.ViewUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        AttentionIndexActivity$$ViewBinder.ViewUnbinder<T> viewBinding = this.createUnbinder(target);

        View view;
        // findRequiredView fails when the id is absent from the source, and the quoted field text
        // is used to name the field in that failure.
        target.mTitleBar = (TitleBar)finder.castView((View)finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'"), R.id.mTitleBar, "field 'mTitleBar'");
        view = (View)finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
        target.magicIndicator = (MagicIndicator)finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
        view = (View)finder.findRequiredView(source, R.id.vp_pager, "field 'vpPager'");
        target.vpPager = (ViewPager)finder.castView(view, R.id.vp_pager, "field 'vpPager'");
        return viewBinding;
    }

    protected static class ViewUnbinder<T extends AttentionIndexActivity> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * Must clear exactly the fields that bind assigns.
         */
        protected void releaseViews(T target) {
            target.mTitleBar = null;
            target.magicIndicator = null;
            target.vpPager = null;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so null here means the bindings were
            // already released.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.releaseViews(this.target);
                this.target = null;
            }
        }
    }
}
