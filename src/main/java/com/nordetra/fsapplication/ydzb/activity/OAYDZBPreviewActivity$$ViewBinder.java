/*
 * Wires the preview activity's fields and its share button to views found in a source through a
 * Butter Knife `Finder`, and hands back an unbinder that later clears them. `bind` creates the
 * unbinder first and looks up every required view by resource id. It stores the share button on
 * that unbinder so `unbind` can detach the click listener later. `unbind` may run only once.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OAYDZBPreviewActivity$$ViewBinder<T extends OAYDZBPreviewActivity> implements ViewBinder<T> {
    /**
     * Protected hook that produces the unbinder `bind` fills in; a subclass could return its own
     * `ActivityUnbinder`.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder has to exist before any lookup, because the share button is stored on it
        // further down.
        ActivityUnbinder<T> unbinder = this.createUnbinder(target);
        // `findRequiredView` fails if the id is absent, and its message names the field.
        // `castView` then casts the view to the field's declared type.
        target.mBackgroundImage = finder.castView(finder.findRequiredView(source, 2131296452, "field 'mBackgroundImage'"), 2131296452, "field 'mBackgroundImage'");
        target.mAvatar = finder.castView(finder.findRequiredView(source, 2131297458, "field 'mAvatar'"), 2131297458, "field 'mAvatar'");
        target.mGender = finder.castView(finder.findRequiredView(source, 2131297085, "field 'mGender'"), 2131297085, "field 'mGender'");

        target.mHostName = finder.castView(finder.findRequiredView(source, 2131297462, "field 'mHostName'"), 2131297462, "field 'mHostName'");
        // Assigned without `castView` because the field is a plain `View`.
        target.mFollowHost = finder.findRequiredView(source, 2131296991, "field 'mFollowHost'");
        target.mCenterText = finder.castView(finder.findRequiredView(source, 2131296594, "field 'mCenterText'"), 2131296594, "field 'mCenterText'");
        target.mBottomText = finder.castView(finder.findRequiredView(source, 2131296497, "field 'mBottomText'"), 2131296497, "field 'mBottomText'");
        target.mPreviewTimeDay = finder.castView(finder.findRequiredView(source, 2131297903, "field 'mPreviewTimeDay'"), 2131297903, "field 'mPreviewTimeDay'");
        target.mPreviewTimeHour = finder.castView(finder.findRequiredView(source, 2131297904, "field 'mPreviewTimeHour'"), 2131297904, "field 'mPreviewTimeHour'");
        target.mPreviewTimeMinute = finder.castView(finder.findRequiredView(source, 2131297905, "field 'mPreviewTimeMinute'"), 2131297905, "field 'mPreviewTimeMinute'");
        target.mPreviewTimeSecond = finder.castView(finder.findRequiredView(source, 2131297906, "field 'mPreviewTimeSecond'"), 2131297906, "field 'mPreviewTimeSecond'");
        target.mExit = finder.findRequiredView(source, 2131296895, "field 'mExit'");
        target.mShutDown = finder.findRequiredView(source, 2131298290, "field 'mShutDown'");
        // The description string names the `share` method rather than a field, since this view is
        // bound only to the click handler.
        unbinder.shareButton = finder.findRequiredView(source, 2131298258, "method 'share'");
        // The debouncing listener drops rapid repeat taps before they reach `doClick`, so
        // `share()` is not fired twice in a burst.
        unbinder.shareButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.share();
            }
        });
        return unbinder;
    }

    protected static class ActivityUnbinder<T extends OAYDZBPreviewActivity> implements Unbinder {
        private T target;
        /**
         * Held only so `clearViews` can remove its click listener.
         */
        View shareButton;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means `unbind` already ran, so a second call is rejected.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            this.clearViews(target);
            // Dropping the reference after clearing is what makes the next `unbind` call throw.
            target = null;
        }

        protected void clearViews(T target) {
            target.mBackgroundImage = null;
            target.mAvatar = null;
            target.mGender = null;
            target.mHostName = null;
            target.mFollowHost = null;
            target.mCenterText = null;
            target.mBottomText = null;
            target.mPreviewTimeDay = null;
            target.mPreviewTimeHour = null;
            target.mPreviewTimeMinute = null;
            target.mPreviewTimeSecond = null;
            target.mExit = null;
            target.mShutDown = null;
            // Removes the share listener so the detached button no longer calls back into the
            // activity.
            shareButton.setOnClickListener(null);
        }
    }
}
