/*
 * Binds an AboutUsActivity's view fields and two click handlers through ButterKnife's Finder, then
 * returns an unbinder that undoes the work. bind looks up each required view by id, casts it to
 * the type of the matching field on the target, and stores it there. It then attaches debounced
 * listeners to two more views so that a click calls the target's onViewClick. The returned
 * unbinder keeps the target and both clicked views. unbind may run only once after bind, because a
 * second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.widget.TitleBar;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that each click view can be recorded in it as soon as
        // it is found.
        AboutUsViewBinderUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent, and the quoted text names the field in
        // that error. castView then converts the view to the field's declared type.
        target.mTitleBar = finder.castView((View) (finder.findRequiredView(source, 2131298512,
                "field 'mTitleBar'")), 2131298512, "field 'mTitleBar'");
        target.mPhone = finder.castView((View) (finder.findRequiredView(source, 2131298767,
                "field 'mPhone'")), 2131298767, "field 'mPhone'");
        target.mTime = finder.castView((View) (finder.findRequiredView(source, 2131298835,
                "field 'mTime'")), 2131298835, "field 'mTime'");
        target.mVersion = finder.castView((View) (finder.findRequiredView(source, 2131298857,
                "field 'mVersion'")), 2131298857, "field 'mVersion'");
        target.mAppName = finder.castView((View) (finder.findRequiredView(source, 2131298588,
                "field 'mAppName'")), 2131298588, "field 'mAppName'");
        target.mTvRecordNum = finder.castView((View) (finder.findRequiredView(source, 2131298561,
                "field 'mTvRecordNum'")), 2131298561, "field 'mTvRecordNum'");
        target.mCopyright1 = finder.castView((View) (finder.findRequiredView(source, 2131296723,
                "field 'mCopyright1'")), 2131296723, "field 'mCopyright1'");
        target.mCopyright2 = finder.castView((View) (finder.findRequiredView(source, 2131296724,
                "field 'mCopyright2'")), 2131296724, "field 'mCopyright2'");
        target.mAppLogo = finder.castView((View) (finder.findRequiredView(source, 2131297324,
                "field 'mAppLogo'")), 2131297324, "field 'mAppLogo'");
        // The two click views are never stored on the activity. Only the unbinder keeps them, so
        // their listeners can be removed later.
        View view = (View) (finder.findRequiredView(source, 2131297909, "method 'onViewClick'"));
        unbinder.clickTargetOne = view;
        // The debouncing listener filters rapid repeated clicks. doClick hands on the clicked
        // view, so onViewClick can tell the two sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Both views route to the same onViewClick, and the joined string gives the same error
        // text as the first lookup.
        view = (View) (finder.findRequiredView(source, 2131298901, "method " + "" + "'onViewClick'"));
        unbinder.clickTargetTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        return unbinder;
    }

    protected AboutUsActivity$$ViewBinder.AboutUsViewBinderUnbinder<T> createUnbinder(T target) {
        return new AboutUsViewBinderUnbinder<T>(target);
    }

    /**
     * A non-null target means the bindings are still live, and null means they were already
     * released.
     */
    protected static class AboutUsViewBinderUnbinder<T extends AboutUsActivity> implements Unbinder {
        private T target;

        View clickTargetOne;

        View clickTargetTwo;

        protected AboutUsViewBinderUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulls every field that bind filled and detaches both listeners, so the activity stops
         * holding the views and the views stop calling back into it.
         */
        protected void releaseViews(T target) {
            target.mTitleBar = null;
            target.mPhone = null;
            target.mTime = null;
            target.mVersion = null;
            target.mAppName = null;
            target.mTvRecordNum = null;
            target.mCopyright1 = null;
            target.mCopyright2 = null;
            target.mAppLogo = null;
            clickTargetOne.setOnClickListener(null);
            clickTargetTwo.setOnClickListener(null);
        }

        @Override
        public final void unbind() {
            // A repeated unbind throws here instead of touching views that were already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            // Clearing the target after the release is what arms the guard above.
            target = null;
        }
    }
}
