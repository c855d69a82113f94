/*
 * Butter Knife binder for RecordViewHolder: bind looks up each view id in the source, casts the
 * typed ones and stores all twelve in the holder's fields. It returns an unbinder that later nulls
 * those same fields. findRequiredView fails when an id is absent, so the layout must contain every
 * id listed here.
 */
package com.nordetra.fsapplication.ydzb.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

public class RecordViewHolder$$ViewBinder<T extends com.nordetra.fsapplication.ydzb.viewholder.RecordViewHolder> implements ViewBinder<T> {
    /**
     * Kept as a separate overridable method so a subclass binder can return an unbinder that
     * clears more fields.
     */
    protected ViewBinderUnbinder<T> createUnbinder(T target) {
        return new ViewBinderUnbinder<>(target);
    }

    /**
     * The quoted descriptions only name the field in the error raised when a view is missing or
     * has the wrong type.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        ViewBinderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.live_video_cover, "field 'mLiveCover'");
        target.mLiveCover = finder.castView(view, R.id.live_video_cover, "field 'mLiveCover'");
        view = finder.findRequiredView(source, R.id.host_avatar, "field 'mHostAvatar'");
        target.mHostAvatar = finder.castView(view, R.id.host_avatar, "field 'mHostAvatar'");
        view = finder.findRequiredView(source, R.id.host_name, "field 'mHostName'");
        target.mHostName = finder.castView(view, R.id.host_name, "field 'mHostName'");
        view = finder.findRequiredView(source, R.id.live_title, "field 'mLiveTitle'");
        target.mLiveTitle = finder.castView(view, R.id.live_title, "field 'mLiveTitle'");
        view = finder.findRequiredView(source, R.id.user_gender, "field 'mUserGender'");
        target.mUserGender = finder.castView(view, R.id.user_gender, "field 'mUserGender'");
        view = finder.findRequiredView(source, R.id.play_num, "field 'mPlayNum'");
        target.mPlayNum = finder.castView(view, R.id.play_num, "field 'mPlayNum'");
        // userLayout, tagLayout and liveType are declared as plain View, so they are stored
        // without a cast.
        view = finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'");
        target.userLayout = view;
        view = finder.findRequiredView(source, R.id.tag_layout, "field 'tagLayout'");
        target.tagLayout = view;
        // tag1 to tag3 are bound to the tv_user_name, tv_station and tv_user_desc ids in that
        // order, so renaming either side needs the @BindView annotation and this binder changed
        // together.
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tag1'");
        target.tag1 = finder.castView(view, R.id.tv_user_name, "field 'tag1'");
        view = finder.findRequiredView(source, R.id.tv_station, "field 'tag2'");
        target.tag2 = finder.castView(view, R.id.tv_station, "field 'tag2'");
        view = finder.findRequiredView(source, R.id.tv_user_desc, "field 'tag3'");
        target.tag3 = finder.castView(view, R.id.tv_user_desc, "field 'tag3'");
        view = finder.findRequiredView(source, R.id.live_type, "field 'liveType'");
        target.liveType = view;
        return unbinder;
    }

    protected static class ViewBinderUnbinder<T extends com.nordetra.fsapplication.ydzb.viewholder.RecordViewHolder> implements Unbinder {
        private T target;

        protected ViewBinderUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            T target = this.target;
            // unbind works once: the target is nulled after clearing, so a second call throws
            // instead of touching a released holder.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }

        /**
         * Must null exactly the fields bind assigns, so a new binding needs a matching line here.
         */
        protected void clearFields(T target) {
            target.mLiveCover = null;
            target.mHostAvatar = null;
            target.mHostName = null;
            target.mLiveTitle = null;
            target.mUserGender = null;
            target.mPlayNum = null;
            target.userLayout = null;
            target.tagLayout = null;
            target.tag1 = null;
            target.tag2 = null;
            target.tag3 = null;
            target.liveType = null;
        }
    }
}
