/*
 * Binds the play-record screen's views into the activity's fields and clears them again later.
 * bind looks up each required view in source by resource id, casts it when the field is narrower
 * than View, and assigns it to the target. It then returns an Unbinder that holds the activity.
 * Calling unbind nulls the same fields and is allowed once. The activity should use the fields
 * only between bind and unbind.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class YDZBPlayRecordActivity$$ViewBinder<T extends com.nordetra.fsapplication.ydzb.activity.YDZBPlayRecordActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, but it is returned only after every view has
        // been found. The quoted field description labels the error raised when a required view is
        // absent.
        ViewBinderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, 2131298995, "field 'mVideoView'");
        target.mVideoView = finder.castView(view, 2131298995, "field 'mVideoView'");
        view = finder.findRequiredView(source, 2131297458, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, 2131297458, "field 'mAvatar'");
        view = finder.findRequiredView(source, 2131297462, "field 'mName'");
        target.mName = finder.castView(view, 2131297462, "field 'mName'");
        view = finder.findRequiredView(source, 2131297465, "field 'mMemberCountText'");
        target.mMemberCountText = finder.castView(view, 2131297465, "field 'mMemberCountText'");
        view = finder.findRequiredView(source, 2131297467, "field 'mPraiseCountText'");
        target.mPraiseCountText = finder.castView(view, 2131297467, "field 'mPraiseCountText'");
        view = finder.findRequiredView(source, 2131296895, "field 'mExit'");
        // Fields declared as plain View take the found view directly, so no castView call is
        // needed.
        target.mExit = view;
        view = finder.findRequiredView(source, 2131298258, "field 'mShare'");
        target.mShare = view;
        view = finder.findRequiredView(source, 2131298522, "field 'mToReward'");
        target.mToReward = view;
        view = finder.findRequiredView(source, 2131297844, "field 'mPlay'");
        target.mPlay = finder.castView(view, 2131297844, "field 'mPlay'");
        view = finder.findRequiredView(source, 2131297848, "field 'mPlayedTimeText'");
        target.mPlayedTimeText = finder.castView(view, 2131297848, "field 'mPlayedTimeText'");
        view = finder.findRequiredView(source, 2131297846, "field 'mSeekBar'");
        target.mSeekBar = finder.castView(view, 2131297846, "field 'mSeekBar'");
        view = finder.findRequiredView(source, 2131298545, "field 'mTotalTime'");
        target.mTotalTime = finder.castView(view, 2131298545, "field 'mTotalTime'");
        view = finder.findRequiredView(source, 2131296735, "field 'mCover'");
        target.mCover = finder.castView(view, 2131296735, "field 'mCover'");
        view = finder.findRequiredView(source, 2131296991, "field 'mFollowHost'");
        target.mFollowHost = view;
        view = finder.findRequiredView(source, 2131297460, "field 'mGender'");
        target.mGender = finder.castView(view, 2131297460, "field 'mGender'");
        view = finder.findRequiredView(source, 2131296492, "field 'mBottomContainer'");
        target.mBottomContainer = view;
        view = finder.findRequiredView(source, 2131296461, "field 'mBeansContainer'");
        target.mBeansContainer = view;
        view = finder.findRequiredView(source, 2131296462, "field 'mBeansCountText'");
        target.mBeansCountText = finder.castView(view, 2131296462, "field 'mBeansCountText'");
        return unbinder;
    }

    /**
     * This is an overridable hook, so a subclass can return an unbinder whose clearBindings also
     * clears its own fields.
     */
    protected ViewBinderUnbinder<T> createUnbinder(T target) {
        return new ViewBinderUnbinder<>(target);
    }

    protected static class ViewBinderUnbinder<T extends com.nordetra.fsapplication.ydzb.activity.YDZBPlayRecordActivity> implements Unbinder {

        /**
         * This holds the bound activity. It is set to null after the first unbind, and that null
         * state is how a second call is detected.
         */
        private T activity;

        protected ViewBinderUnbinder(T activity) {
            this.activity = activity;
        }

        @Override
        public final void unbind() {
            // A repeated unbind throws instead of silently clearing an already-released target.
            if (this.activity == null) throw new IllegalStateException("Bindings already cleared.");
            clearBindings(activity);
            activity = null;
        }

        /**
         * This nulls exactly the 18 fields assigned in bind. A field added to bind must also be
         * added here, or the activity keeps a reference to the view.
         */
        protected void clearBindings(T target) {
            target.mVideoView = null;
            target.mAvatar = null;
            target.mName = null;
            target.mMemberCountText = null;
            target.mPraiseCountText = null;
            target.mExit = null;
            target.mShare = null;
            target.mToReward = null;
            target.mPlay = null;
            target.mPlayedTimeText = null;
            target.mSeekBar = null;
            target.mTotalTime = null;
            target.mCover = null;
            target.mFollowHost = null;
            target.mGender = null;
            target.mBottomContainer = null;
            target.mBeansContainer = null;
            target.mBeansCountText = null;
        }
    }
}
