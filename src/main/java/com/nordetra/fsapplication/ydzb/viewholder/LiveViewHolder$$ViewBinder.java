/*
 * Fills LiveViewHolder's six view fields from the item view and returns an Unbinder that sets them
 * back to null. bind looks up each view by its ID through the Finder, which requires the view to
 * be present, and casts it to the field's type. The returned unbinder clears the same six fields
 * and may be used only once.
 */
package com.nordetra.fsapplication.ydzb.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class LiveViewHolder$$ViewBinder<T extends LiveViewHolder> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before the fields are filled. createUnbinder is protected, so a
        // subclass can return its own unbinder with more fields to clear.
        LiveUnbinder<T> unbinder = createUnbinder(target);
        target.mLiveCover = finder.castView(finder.findRequiredView(source, R.id.iv_live_cover, "field 'mLiveCover'"), R.id.iv_live_cover, "field 'mLiveCover'");
        target.mHostAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_host_avatar, "field 'mHostAvatar'"), R.id.iv_host_avatar, "field 'mHostAvatar'");
        target.mHostName = finder.castView(finder.findRequiredView(source, R.id.tv_host_name, "field 'mHostName'"), R.id.tv_host_name, "field 'mHostName'");
        target.mLiveTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mLiveTitle'"), R.id.tv_title, "field 'mLiveTitle'");
        target.mUserGender = finder.castView(finder.findRequiredView(source, R.id.iv_host_gender, "field 'mUserGender'"), R.id.iv_host_gender, "field 'mUserGender'");
        target.mPlayNum = finder.castView(finder.findRequiredView(source, R.id.tv_play_num, "field 'mPlayNum'"), R.id.tv_play_num, "field 'mPlayNum'");
        return unbinder;
    }

    protected LiveUnbinder<T> createUnbinder(T target) {
        return new LiveUnbinder<T>(target);
    }

    protected static class LiveUnbinder<T extends LiveViewHolder> implements Unbinder {

        private T target;

        protected LiveUnbinder(T target) {
            this.target = target;
        }

        /**
         * Clears exactly the fields that bind set, so the holder keeps no references to the views.
         */
        protected void clearFields(T target) {
            target.mLiveCover = null;
            target.mHostAvatar = null;
            target.mHostName = null;
            target.mLiveTitle = null;
            target.mUserGender = null;
            target.mPlayNum = null;
        }

        @Override public final void unbind() {
            // target is set to null below, so a second unbind throws here instead of clearing the
            // fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }
    }
}
