/*
 * Attaches the question detail screen's views to the activity's fields and routes its taps to one
 * handler. bind looks up each view by resource id inside source, casts it to the field's declared
 * type where needed, and assigns it directly onto target. Eight views also get a debouncing click
 * listener that forwards to target.click(v), and each of those views is recorded on the returned
 * unbinder. Calling unbind on that unbinder once nulls every bound field and detaches those
 * listeners; a second call throws.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordetra.fsapplication.R;

/**
 * The type bound lets a subclass of the activity reuse this binder, and the fields are written
 * directly as target.x, so every bound field on the activity must be non-private and reachable
 * from this package.
 */
public class PoliticsQuestionDetailActivity$$ViewBinder<T extends PoliticsQuestionDetailActivity> implements ViewBinder<T> {


    /**
     * source is the object searched for views and target is the object that receives them; the
     * returned unbinder is the only way to undo this work.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so that each click view can be stored on it as soon as it
        // is found. Going through createUnbinder lets a subclass return its own unbinder type.
        PoliticsQuestionDetailUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws if no view with this id exists in source, and the quoted
        // description is placed in that error. castView then casts the view to the field's
        // declared type and fails with the same description on a type mismatch.
        target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mNumber = finder.castView(finder.findRequiredView(source, R.id.number, "field 'mNumber'"), R.id.number, "field 'mNumber'");
        target.mPoliticsTime = finder.castView(finder.findRequiredView(source, R.id.politics_time, "field 'mPoliticsTime'"), R.id.politics_time, "field 'mPoliticsTime'");
        target.mPoliticsTitle = finder.castView(finder.findRequiredView(source, R.id.politics_title, "field 'mPoliticsTitle'"), R.id.politics_title, "field 'mPoliticsTitle'");
        // No castView here: the result of findRequiredView is assigned as it is, so this field is
        // typed as a plain View. The same holds for the other container fields assigned without a
        // cast.
        target.mCountDownContainer = finder.findRequiredView(source, R.id.count_down_container, "field 'mCountDownContainer'");
        target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.loading_progress_bar, "field 'mProgressBar'"), R.id.loading_progress_bar, "field 'mProgressBar'");
        target.mProgressTime = finder.castView(finder.findRequiredView(source, R.id.progress_time, "field 'mProgressTime'"), R.id.progress_time, "field 'mProgressTime'");
        target.mTimeout = finder.findRequiredView(source, R.id.timeout_container, "field 'mTimeout'");
        target.mUnStart = finder.findRequiredView(source, R.id.unStart, "field 'mUnStart'");
        target.mPoliticsSupport = finder.castView(finder.findRequiredView(source, R.id.politics_support, "field 'mPoliticsSupport'"), R.id.politics_support, "field 'mPoliticsSupport'");
        target.mUserInfoContainer = finder.findRequiredView(source, R.id.userInfoContainer, "field 'mUserInfoContainer'");
        target.mUserAvatar = finder.castView(finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'"), R.id.user_avatar, "field 'mUserAvatar'");
        target.mUserGender = finder.castView(finder.findRequiredView(source, R.id.user_gender, "field 'mUserGender'"), R.id.user_gender, "field 'mUserGender'");
        target.mUserName = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'mUserName'"), R.id.user_name, "field 'mUserName'");
        target.mAttention = finder.findRequiredView(source, R.id.attention, "field 'mAttention'");
        // The field name and the layout id differ here, so a rename of either one has to be
        // mirrored in this line and in unbindViews.
        target.mAlreadyAttention = finder.findRequiredView(source, R.id.letter_container, "field 'mAlreadyAttention'");
        target.mContent = finder.castView(finder.findRequiredView(source, R.id.content, "field 'mContent'"), R.id.content, "field 'mContent'");
        target.mDepartmentName = finder.castView(finder.findRequiredView(source, R.id.department_name, "field 'mDepartmentName'"), R.id.department_name, "field 'mDepartmentName'");
        target.mDepartmentText = finder.castView(finder.findRequiredView(source, R.id.text_position, "field 'mDepartmentText'"), R.id.text_position, "field 'mDepartmentText'");
        target.mDepartmentContainer = finder.findRequiredView(source, R.id.container_department, "field 'mDepartmentContainer'");
        target.mStatus = finder.castView(finder.findRequiredView(source, R.id.status, "field 'mStatus'"), R.id.status, "field 'mStatus'");
        target.mLandscapeVideoContainer = finder.findRequiredView(source, R.id.landscapeVideoContainer, "field 'mLandscapeVideoContainer'");
        target.mLandscapeVideoView = finder.castView(finder.findRequiredView(source, R.id.landscapeVideoView, "field 'mLandscapeVideoView'"), R.id.landscapeVideoView, "field 'mLandscapeVideoView'");
        target.mLandscapeCover = finder.castView(finder.findRequiredView(source, R.id.landscape_cover, "field 'mLandscapeCover'"), R.id.landscape_cover, "field 'mLandscapeCover'");
        target.mLandscapePlayIcon = finder.castView(finder.findRequiredView(source, R.id.landscape_play_icon, "field 'mLandscapePlayIcon'"), R.id.landscape_play_icon, "field 'mLandscapePlayIcon'");
        target.mVerticalVideoContainer = finder.findRequiredView(source, R.id.verticalVideoContainer, "field 'mVerticalVideoContainer'");
        target.mVerticalVideoView = finder.castView(finder.findRequiredView(source, R.id.verticalVideoView, "field 'mVerticalVideoView'"), R.id.verticalVideoView, "field 'mVerticalVideoView'");
        target.mVerticalCover = finder.castView(finder.findRequiredView(source, R.id.vertical_cover, "field 'mVerticalCover'"), R.id.vertical_cover, "field 'mVerticalCover'");
        target.mVerticalPlayIcon = finder.castView(finder.findRequiredView(source, R.id.vertical_play_icon, "field 'mVerticalPlayIcon'"), R.id.vertical_play_icon, "field 'mVerticalPlayIcon'");
        target.mSingleImage = finder.castView(finder.findRequiredView(source, R.id.single_image, "field 'mSingleImage'"), R.id.single_image, "field 'mSingleImage'");
        // Nine image fields sit under three container fields, three per container. The reply
        // section repeats this layout from mReplyImageContainer1 onward.
        target.mImageContainer1 = finder.castView(finder.findRequiredView(source, R.id.image_container_1, "field 'mImageContainer1'"), R.id.image_container_1, "field 'mImageContainer1'");
        target.mImageView1 = finder.castView(finder.findRequiredView(source, R.id.image_1, "field 'mImageView1'"), R.id.image_1, "field 'mImageView1'");
        target.mImageView2 = finder.castView(finder.findRequiredView(source, R.id.image_2, "field 'mImageView2'"), R.id.image_2, "field 'mImageView2'");
        target.mImageView3 = finder.castView(finder.findRequiredView(source, R.id.image_3, "field 'mImageView3'"), R.id.image_3, "field 'mImageView3'");
        target.mImageContainer2 = finder.castView(finder.findRequiredView(source, R.id.image_container_2, "field 'mImageContainer2'"), R.id.image_container_2, "field 'mImageContainer2'");
        target.mImageView4 = finder.castView(finder.findRequiredView(source, R.id.image_4, "field 'mImageView4'"), R.id.image_4, "field 'mImageView4'");
        target.mImageView5 = finder.castView(finder.findRequiredView(source, R.id.image_5, "field 'mImageView5'"), R.id.image_5, "field 'mImageView5'");
        target.mImageView6 = finder.castView(finder.findRequiredView(source, R.id.image_6, "field 'mImageView6'"), R.id.image_6, "field 'mImageView6'");
        target.mImageContainer3 = finder.castView(finder.findRequiredView(source, R.id.image_container_3, "field 'mImageContainer3'"), R.id.image_container_3, "field 'mImageContainer3'");
        target.mImageView7 = finder.castView(finder.findRequiredView(source, R.id.image_7, "field 'mImageView7'"), R.id.image_7, "field 'mImageView7'");
        target.mImageView8 = finder.castView(finder.findRequiredView(source, R.id.image_8, "field 'mImageView8'"), R.id.image_8, "field 'mImageView8'");
        target.mImageView9 = finder.castView(finder.findRequiredView(source, R.id.image_9, "field 'mImageView9'"), R.id.image_9, "field 'mImageView9'");
        target.mReplyContainer = finder.findRequiredView(source, R.id.replyContainer, "field 'mReplyContainer'");
        target.mNoReplyContainer = finder.findRequiredView(source, R.id.no_reply_container, "field 'mNoReplyContainer'");
        target.mReplyContent = finder.castView(finder.findRequiredView(source, R.id.replyContent, "field 'mReplyContent'"), R.id.replyContent, "field 'mReplyContent'");
        target.mReplyScore = finder.castView(finder.findRequiredView(source, R.id.reply_score, "field 'mReplyScore'"), R.id.reply_score, "field 'mReplyScore'");
        target.mYellowRateView = finder.castView(finder.findRequiredView(source, R.id.yellowRateView, "field 'mYellowRateView'"), R.id.yellowRateView, "field 'mYellowRateView'");
        target.mReplyComment = finder.castView(finder.findRequiredView(source, R.id.review_comment, "field 'mReplyComment'"), R.id.review_comment, "field 'mReplyComment'");
        target.mReplyCommentContainer = finder.findRequiredView(source, R.id.review_comment_container, "field 'mReplyCommentContainer'");
        target.mRateScoreText = finder.castView(finder.findRequiredView(source, R.id.rate_text, "field 'mRateScoreText'"), R.id.rate_text, "field 'mRateScoreText'");
        target.mReplySingleImage = finder.castView(finder.findRequiredView(source, R.id.reply_single_image, "field 'mReplySingleImage'"), R.id.reply_single_image, "field 'mReplySingleImage'");
        target.mReplyImageContainer1 = finder.castView(finder.findRequiredView(source, R.id.reply_image_container_1, "field 'mReplyImageContainer1'"), R.id.reply_image_container_1, "field 'mReplyImageContainer1'");
        target.mReplyImageView1 = finder.castView(finder.findRequiredView(source, R.id.reply_image_1, "field 'mReplyImageView1'"), R.id.reply_image_1, "field 'mReplyImageView1'");
        target.mReplyImageView2 = finder.castView(finder.findRequiredView(source, R.id.reply_image_2, "field 'mReplyImageView2'"), R.id.reply_image_2, "field 'mReplyImageView2'");
        target.mReplyImageView3 = finder.castView(finder.findRequiredView(source, R.id.reply_image_3, "field 'mReplyImageView3'"), R.id.reply_image_3, "field 'mReplyImageView3'");
        target.mReplyImageContainer2 = finder.castView(finder.findRequiredView(source, R.id.reply_image_container_2, "field 'mReplyImageContainer2'"), R.id.reply_image_container_2, "field 'mReplyImageContainer2'");
        target.mReplyImageView4 = finder.castView(finder.findRequiredView(source, R.id.reply_image_4, "field 'mReplyImageView4'"), R.id.reply_image_4, "field 'mReplyImageView4'");
        target.mReplyImageView5 = finder.castView(finder.findRequiredView(source, R.id.reply_image_5, "field 'mReplyImageView5'"), R.id.reply_image_5, "field 'mReplyImageView5'");
        target.mReplyImageView6 = finder.castView(finder.findRequiredView(source, R.id.reply_image_6, "field 'mReplyImageView6'"), R.id.reply_image_6, "field 'mReplyImageView6'");
        target.mReplyImageContainer3 = finder.castView(finder.findRequiredView(source, R.id.reply_image_container_3, "field 'mReplyImageContainer3'"), R.id.reply_image_container_3, "field 'mReplyImageContainer3'");
        target.mReplyImageView7 = finder.castView(finder.findRequiredView(source, R.id.reply_image_7, "field 'mReplyImageView7'"), R.id.reply_image_7, "field 'mReplyImageView7'");
        target.mReplyImageView8 = finder.castView(finder.findRequiredView(source, R.id.reply_image_8, "field 'mReplyImageView8'"), R.id.reply_image_8, "field 'mReplyImageView8'");
        target.mReplyImageView9 = finder.castView(finder.findRequiredView(source, R.id.reply_image_9, "field 'mReplyImageView9'"), R.id.reply_image_9, "field 'mReplyImageView9'");
        target.bottom = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
        // The description names both the field and the click method, so an error on a missing view
        // points to both uses of this id.
        View commentNumTv = finder.findRequiredView(source, R.id.comment_score, "field 'commentNumTv' and method 'click'");
        // The view is kept on the unbinder before its listener is set; unbindViews relies on this
        // reference to remove the listener later.
        unbinder.commentNumView = commentNumTv;
        // castView reuses the view that was already found, so the id is looked up only once for
        // both the field and the listener.
        target.commentNumTv = finder.castView(commentNumTv, R.id.comment_score, "field 'commentNumTv'");
        // Each anonymous listener captures target, so the view holds a reference to the activity
        // until the listener is removed. DebouncingOnClickListener ignores further clicks until
        // the next frame after one is handled. All eight listeners call the same target.click(v),
        // so click must tell the views apart by v.
        commentNumTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.click(v);
            }
        });
        View commentImg = finder.findRequiredView(source, R.id.commment_img, "field 'commentImg' and method 'click'");
        unbinder.commentImgView = commentImg;
        target.commentImg = finder.castView(commentImg, R.id.commment_img, "field 'commentImg'");
        commentImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.click(v);
            }
        });
        View praiseImg = finder.findRequiredView(source, R.id.praise_img, "field 'praiseImg' and method 'click'");
        unbinder.praiseImgView = praiseImg;
        target.praiseImg = finder.castView(praiseImg, R.id.praise_img, "field 'praiseImg'");
        praiseImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.click(v);
            }
        });
        View praiseNumTv = finder.findRequiredView(source, R.id.praise_score, "field 'praiseNumTv' and method 'click'");
        unbinder.praiseNumView = praiseNumTv;
        target.praiseNumTv = finder.castView(praiseNumTv, R.id.praise_score, "field 'praiseNumTv'");
        praiseNumTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.click(v);
            }
        });
        // Same pattern as the views above; the local is named Img, but it fills collectImg and the
        // unbinder's collectImgView.
        View Img = finder.findRequiredView(source, R.id.collect_img, "field 'collectImg' and method 'click'");
        unbinder.collectImgView = Img;
        target.collectImg = finder.castView(Img, R.id.collect_img, "field 'collectImg'");
        Img.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.click(v);
            }
        });
        View shareImg = finder.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'click'");
        unbinder.shareImgView = shareImg;
        target.shareImg = finder.castView(shareImg, R.id.share_img, "field 'shareImg'");
        shareImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.click(v);
            }
        });
        // refreshLayout and tipsTv are cast to their field types and get no listener, so
        // unbindViews only nulls them.
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.tipsTv = finder.castView(finder.findRequiredView(source, R.id.tips, "field 'tipsTv'"), R.id.tips, "field 'tipsTv'");
        // 写评论 (comment_text) is bound for its click only and sets no field on target. The
        // unbinder reference is the only handle kept to it.
        View mailboxView = finder.findRequiredView(source, R.id.comment_text, "method 'click'");
        // This reference is what lets unbindViews detach the listener from a view that has no
        // field on target.
        unbinder.mailboxView = mailboxView;
        mailboxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.click(v);
            }
        });
        // The id is written as an integer literal, not an R.id constant. The lookup succeeds only
        // if source holds a view with exactly this number, and like the view above it sets no
        // field on target.
        View extraClickView = finder.findRequiredView(source, 2131296438, "method 'click'");
        unbinder.extraClickView = extraClickView;
        extraClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.click(v);
            }
        });
        // The caller has to keep this unbinder to release the bindings later; nothing else holds
        // it.
        return unbinder;
    }

    /**
     * Simplest implementation of returning a concrete Unbinder.
     */
    protected PoliticsQuestionDetailUnbinder<T> createUnbinder(T target) {
        // The method is protected so a subclass binder can return an unbinder subclass that
        // overrides unbindViews.
        return new PoliticsQuestionDetailUnbinder<>(target);
    }

    /**
     * Holds the target until unbind, plus the views that carry click listeners, since those
     * listeners must be removed by hand.
     */
    protected static class PoliticsQuestionDetailUnbinder<T extends PoliticsQuestionDetailActivity> implements Unbinder {
        /**
         * A null target marks the bindings as already cleared.
         */
        private T target;

        /**
         * These fields are package-private so bind in the enclosing class can fill them; each one
         * is set in bind before its listener is attached.
         */
        View commentNumView;
        View commentImgView;
        View praiseImgView;
        View praiseNumView;
        View collectImgView;
        View shareImgView;
        View mailboxView;
        View extraClickView;

        protected PoliticsQuestionDetailUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind works only once: a second call finds target null and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // target is passed in before the field is nulled, so unbindViews can still reach the
            // activity.
            unbindViews(target);
            target = null;
        }
        /**
         * Nulls each field set in bind and detaches each listener. This drops the activity
         * references held by this unbinder, the bound fields and the listeners. An override should
         * cover the same fields if the bindings change.
         */
        protected void unbindViews(T target) {
            target.mTitleBar = null;
            target.mNumber = null;
            target.mPoliticsTime = null;
            target.mPoliticsTitle = null;
            target.mCountDownContainer = null;
            target.mProgressBar = null;
            target.mProgressTime = null;
            target.mTimeout = null;
            target.mUnStart = null;
            target.mPoliticsSupport = null;
            target.mUserInfoContainer = null;
            target.mUserAvatar = null;
            target.mUserGender = null;
            target.mUserName = null;
            target.mAttention = null;
            target.mAlreadyAttention = null;
            target.mContent = null;
            target.mDepartmentName = null;
            target.mDepartmentText = null;
            target.mDepartmentContainer = null;
            target.mStatus = null;
            target.mLandscapeVideoContainer = null;
            target.mLandscapeVideoView = null;
            target.mLandscapeCover = null;
            target.mLandscapePlayIcon = null;
            target.mVerticalVideoContainer = null;
            target.mVerticalVideoView = null;
            target.mVerticalCover = null;
            target.mVerticalPlayIcon = null;
            target.mSingleImage = null;
            target.mImageContainer1 = null;
            target.mImageView1 = null;
            target.mImageView2 = null;
            target.mImageView3 = null;
            target.mImageContainer2 = null;
            target.mImageView4 = null;
            target.mImageView5 = null;
            target.mImageView6 = null;
            target.mImageContainer3 = null;
            target.mImageView7 = null;
            target.mImageView8 = null;
            target.mImageView9 = null;
            target.mReplyContainer = null;
            target.mNoReplyContainer = null;
            target.mReplyContent = null;
            target.mReplyScore = null;
            target.mYellowRateView = null;
            target.mReplyComment = null;
            target.mReplyCommentContainer = null;
            target.mRateScoreText = null;
            target.mReplySingleImage = null;
            target.mReplyImageContainer1 = null;
            target.mReplyImageView1 = null;
            target.mReplyImageView2 = null;
            target.mReplyImageView3 = null;
            target.mReplyImageContainer2 = null;
            target.mReplyImageView4 = null;
            target.mReplyImageView5 = null;
            target.mReplyImageView6 = null;
            target.mReplyImageContainer3 = null;
            target.mReplyImageView7 = null;
            target.mReplyImageView8 = null;
            target.mReplyImageView9 = null;
            target.bottom = null;
            // For a view with both a field and a listener, the listener is removed through the
            // unbinder's reference, since the target field is about to be nulled.
            commentNumView.setOnClickListener(null);
            target.commentNumTv = null;
            commentImgView.setOnClickListener(null);
            target.commentImg = null;
            praiseImgView.setOnClickListener(null);
            target.praiseImg = null;
            praiseNumView.setOnClickListener(null);
            target.praiseNumTv = null;
            collectImgView.setOnClickListener(null);
            target.collectImg = null;
            shareImgView.setOnClickListener(null);
            target.shareImg = null;
            target.refreshLayout = null;
            target.tipsTv = null;
            // These two views have only a listener and no field on target, so detaching the
            // listener is all that is needed.
            mailboxView.setOnClickListener(null);
            extraClickView.setOnClickListener(null);
        }
    }
}
