/*
 * Binds the play-record activity's views and later clears them. bind looks up each required view
 * by its resource id in the given source through the Finder, casts it to the declared field type,
 * stores it on the target and returns an unbinder. That unbinder holds the target only until
 * unbind, which nulls the same fifteen fields and then drops the target, so bind and clearViews
 * must always name the same set of fields.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class OAYDZBPlayRecordActivity$$ViewBinder<T extends OAYDZBPlayRecordActivity> implements ViewBinder<T> {

    /**
     * Each lookup goes through findRequiredView, which fails with the quoted field description
     * when the id is absent from the layout. castView reuses that description if the found view
     * has a different type, so a layout change shows up at bind time rather than as a later cast
     * error.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ViewBinderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
        target.mVideoView = finder.<TXCloudVideoView>castView(view, R.id.video_view, "field 'mVideoView'");
        view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
        target.mAvatar = finder.<ImageView>castView(view, R.id.avatar, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.<TextView>castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.member_count, "field 'mMemberCountText'");
        target.mMemberCountText = finder.<TextView>castView(view, R.id.member_count, "field 'mMemberCountText'");
        view = finder.findRequiredView(source, R.id.praise_count, "field 'mPraiseCountText'");
        target.mPraiseCountText = finder.<TextView>castView(view, R.id.praise_count, "field 'mPraiseCountText'");
        // mExit, mShare, mFollowHost and mBottomContainer are declared as plain View, so the found
        // view is assigned directly with no cast.
        target.mExit = finder.findRequiredView(source, R.id.exit, "field 'mExit'");
        target.mShare = finder.findRequiredView(source, R.id.share, "field 'mShare'");
        view = finder.findRequiredView(source, R.id.play, "field 'mPlay'");
        target.mPlay = finder.<ImageView>castView(view, R.id.play, "field 'mPlay'");
        view = finder.findRequiredView(source, R.id.played_time, "field 'mPlayedTimeText'");
        target.mPlayedTimeText = finder.<TextView>castView(view, R.id.played_time, "field 'mPlayedTimeText'");
        view = finder.findRequiredView(source, R.id.seek_bar, "field 'mSeekBar'");
        target.mSeekBar = finder.<SeekBar>castView(view, R.id.seek_bar, "field 'mSeekBar'");
        view = finder.findRequiredView(source, R.id.total_time, "field 'mTotalTime'");
        target.mTotalTime = finder.<TextView>castView(view, R.id.total_time, "field 'mTotalTime'");
        view = finder.findRequiredView(source, R.id.cover, "field 'mCover'");
        target.mCover = finder.<ImageView>castView(view, R.id.cover, "field 'mCover'");
        target.mFollowHost = finder.findRequiredView(source, R.id.follow_host, "field 'mFollowHost'");
        view = finder.findRequiredView(source, R.id.gender, "field 'mGender'");
        target.mGender = finder.<ImageView>castView(view, R.id.gender, "field 'mGender'");
        target.mBottomContainer = finder.findRequiredView(source, R.id.bottom_container, "field 'mBottomContainer'");
        return unbinder;
    }

    /**
     * Overridable hook: a subclass can return its own unbinder whose clearViews also nulls any
     * extra fields it binds.
     */
    protected OAYDZBPlayRecordActivity$$ViewBinder.ViewBinderUnbinder<T> createUnbinder(T target) {
        return new ViewBinderUnbinder<>(target);
    }

    protected static class ViewBinderUnbinder<T extends OAYDZBPlayRecordActivity> implements Unbinder {

        /**
         * Non-null from construction until unbind; the null value is what marks the bindings as
         * already cleared.
         */
        private T target;

        protected ViewBinderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call fails here instead of silently clearing the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            clearViews(target);

            // Releasing the target means a still-referenced unbinder no longer keeps the activity
            // reachable.
            target = null;
        }

        protected void clearViews(T target) {
            target.mVideoView = null;
            target.mAvatar = null;
            target.mName = null;
            target.mMemberCountText = null;
            target.mPraiseCountText = null;
            target.mExit = null;
            target.mShare = null;
            target.mPlay = null;
            target.mPlayedTimeText = null;
            target.mSeekBar = null;
            target.mTotalTime = null;
            target.mCover = null;
            target.mFollowHost = null;
            target.mGender = null;
            target.mBottomContainer = null;
        }
    }
}
