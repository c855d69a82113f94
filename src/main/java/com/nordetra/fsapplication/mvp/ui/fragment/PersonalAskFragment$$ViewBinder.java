/*
 * Attaches PersonalAskFragment's pager and tab indicator views to its fields, and clears them
 * later. bind looks up, casts and assigns each view in turn, then returns an unbinder holding the
 * fragment. unbind nulls both fields once and throws if called again.
 */
package com.nordetra.fsapplication.mvp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonalAskFragment$$ViewBinder<T extends PersonalAskFragment> implements ViewBinder<T> {
    protected PersonalAskFragment$$ViewBinder.PersonalAskUnbinder<T> createUnbinder(T target) {
        return new PersonalAskFragment$$ViewBinder.PersonalAskUnbinder(target);
    }

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        PersonalAskFragment$$ViewBinder.PersonalAskUnbinder unbinder = this.createUnbinder(target);
        // A missing view, or one of the wrong type, fails here with the quoted field name before
        // the indicator is looked up or the unbinder is returned.
        View view = (View) finder.findRequiredView(source, 2131299004, "field 'viewPager'");
        target.viewPager = (NoScrollViewPager) finder.castView(view, 2131299004, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, 2131297616, "field 'magicIndicator'");
        target.magicIndicator = (MagicIndicator) finder.castView(view, 2131297616, "field 'magicIndicator'");
        return unbinder;
    }

    protected static class PersonalAskUnbinder<T extends PersonalAskFragment> implements Unbinder {
        private T target;

        protected PersonalAskUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // The fields are nulled before target is dropped, and the null target is what
                // makes a repeat call throw.
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        protected void unbindViews(T target) {
            target.viewPager = null;
            target.magicIndicator = null;
        }
    }
}
