/*
 * Binds the preview activity's views to its fields and wires the share button. The bind method
 * looks up each required view in the source, casts it to the field's type and stores it on the
 * target, then attaches a debouncing click listener to the share view that calls the target's
 * share method. The returned unbinder keeps the target and the share view so that unbind can later
 * null the fields and detach that listener.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class YDZBPreviewActivity$$ViewBinder<T extends YDZBPreviewActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so the share view found below can be stored on it for
        // release in unbind.
        BindingUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with the given description if the id is absent; castView then
        // converts the found view to the field's declared type.
        target.mBackgroundImage = finder.castView(finder.findRequiredView(source, R.id.background_image, "field 'mBackgroundImage'"), R.id.background_image, "field 'mBackgroundImage'");
        target.mAvatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'"), R.id.avatar, "field 'mAvatar'");
        target.mGender = finder.castView(finder.findRequiredView(source, R.id.gender, "field 'mGender'"), R.id.gender, "field 'mGender'");
        target.mHostName = finder.castView(finder.findRequiredView(source, R.id.host_name, "field 'mHostName'"), R.id.host_name, "field 'mHostName'");
        // This field, mExit and mShutDown are declared as plain View, so they are assigned without
        // a cast.
        target.mFollowHost = finder.findRequiredView(source, R.id.follow_host, "field 'mFollowHost'");
        target.mCenterText = finder.castView(finder.findRequiredView(source, R.id.center_text, "field 'mCenterText'"), R.id.center_text, "field 'mCenterText'");
        target.mBottomText = finder.castView(finder.findRequiredView(source, R.id.bottom_text, "field 'mBottomText'"), R.id.bottom_text, "field 'mBottomText'");
        target.mPreviewTimeDay = finder.castView(finder.findRequiredView(source, R.id.preview_time_day, "field 'mPreviewTimeDay'"), R.id.preview_time_day, "field 'mPreviewTimeDay'");
        target.mPreviewTimeHour = finder.castView(finder.findRequiredView(source, R.id.preview_time_hour, "field 'mPreviewTimeHour'"), R.id.preview_time_hour, "field 'mPreviewTimeHour'");
        target.mPreviewTimeMinute = finder.castView(finder.findRequiredView(source, R.id.preview_time_minute, "field 'mPreviewTimeMinute'"), R.id.preview_time_minute, "field 'mPreviewTimeMinute'");
        target.mPreviewTimeSecond = finder.castView(finder.findRequiredView(source, R.id.preview_time_second, "field 'mPreviewTimeSecond'"), R.id.preview_time_second, "field 'mPreviewTimeSecond'");
        target.mExit = finder.findRequiredView(source, R.id.exit, "field 'mExit'");
        target.mShutDown = finder.findRequiredView(source, R.id.shut_down, "field 'mShutDown'");
        // The share view is not a field of the activity; it is kept only on the unbinder so its
        // listener can be cleared later.
        unbinder.shareView = finder.findRequiredView(source, R.id.share, "method 'share'");
        // Butter Knife's debouncing listener drops clicks that arrive while a previous click is
        // still being handled, so a double tap calls share only once.
        unbinder.shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.share();
            }
        });
        return unbinder;
    }

    /**
     * Simply creates the unbinder
     */
    protected BindingUnbinder<T> createUnbinder(T target) {
        // Subclasses can override this to return their own unbinder subtype.
        return new BindingUnbinder<>(target);
    }


    protected static class BindingUnbinder<T extends YDZBPreviewActivity> implements Unbinder {
        /**
         * Non-null between bind and the first unbind; unbind sets it to null.
         */
        private T target;

        View shareView;

        /**
         * @param target the activity whose views are bound
         */
        protected BindingUnbinder(T target) {
            this.target = target;
        }

        /**
         * Internal method to unbind views.
         *
         * @param target reference to the object these views are bound to.
         */
        protected void releaseViews(T target) {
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

            // Relies on shareView having been set during bind.
            shareView.setOnClickListener(null);
        }

        /**
         * This method removes all views and view bindings from the target object.
         */
        @Override
        public final void unbind() {
            T target = this.target;
            // Unbinding twice throws because the first call already nulled the target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            // Cleared after release so a repeated unbind is detected by the check above.
            this.target = null;
        }
    }
}
