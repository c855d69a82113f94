/*
 * A video player view built on XVideoPlayer that uses the app's play and pause icons and a
 * placeholder background, and sets its own height to 16:9 of its width the first time it is laid
 * out with a width. A VideoEntity stored as the view's tag is the playback source. getVideo reads
 * that tag. resumePlayback passes the entity's position, cover and URL through setParameter before
 * starting. pausePlayback either pauses a playing video or releases it, then loads the cover
 * again.
 */
package com.telvalix.shrmt.android.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.utils.UIHelper;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.common.widget.video.XVideoPlayer;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.VideoEntity;

public class CommonVideo extends XVideoPlayer {
    private static final String TAG = XVideoPlayer.class.getSimpleName();

    private XVideoAllCallBack mXVideoAllCallBack = new XVideoAllCallBack() {
        @Override
        public void onStartPrepared(String url, Object... objects) {
            setVideo(url,objects);
        }

        private void setVideo(String url, Object... objects) {
            if (objects != null && objects.length > 1) {
                Object object = objects[1];
                if (object instanceof CommonVideo){
                    CommonVideo mVideo = (CommonVideo) object;
                }
            }
        }
    };

    public CommonVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
    public CommonVideo(Context context) {
        super(context);
    }
    public CommonVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        ((ImageView) mStartButton).setImageResource(R.drawable.icon_video_play);
        videoPlayIcon = R.drawable.icon_video_play;
        videoPauseIcon = R.drawable.icon_video_pause;
        placeholderDrawableId = R.drawable.icon_placeholder_da_tu_194;
        mRlVideoBg.setBackgroundResource(R.drawable.icon_placeholder_da_tu_194);
        // The listener runs on every layout pass and does nothing while the width is still 0. The
        // first pass with a real width sets the height.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int measuredWidth = getWidth();
                // Multiply happens before the division, so a width of 1080 gives 1080 * 9 = 9720,
                // then 9720 / 16 = 607.
                if (measuredWidth > 0) {
                    // 16:9 aspect ratio
                    int measuredHeight = measuredWidth * 9 / 16;
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.height = measuredHeight;
                    setLayoutParams(layoutParams);
                    LogUtils.i(TAG, "高度=" + measuredHeight);
                    // Removing the listener stops it from resizing again on later layouts. Without
                    // this, the layout pass that setLayoutParams requests would call it once more.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public void pausePlayback() {
        // Only the playing state is paused, which keeps its position. Every other state releases
        // the player.
        if (getCurrentState() == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else {
            super.release();
        }

        // The cover image is loaded again so the view shows the entity's image rather than a blank
        // or frozen frame.
        VideoEntity video = getVideo();
        if (video != null) {
            loadCoverImage(video.getVideoImgUrl());
        }
    }

    /**
     * Returns null when no tag is set or the tag is another type. Callers check for null before
     * using the result.
     */
    public VideoEntity getVideo() {
        Object tag = getTag();
        if (tag instanceof VideoEntity) {
            return (VideoEntity) tag;
        }
        return null;
    }

    public void resumePlayback() {
        VideoEntity video = getVideo();
        if (video != null) {
            setParameter(video.getPosition(), video.getVideoImgUrl(), video.getVideoUrl());
        }
        // Runs even when no entity is tagged, so it then plays whatever source an earlier setUp
        // gave.
        startPlayLogic();
    }

    public void setParameter(int position, String videoImgUrl, String videoUrl) {
        resolveTypeUI(0);
        loadCoverImage(videoImgUrl);
        // The title is a single space, and the title view is hidden just below in any case.
        setUp(videoUrl, true, " ");
        getTitleTextView().setVisibility(GONE);
        getBackButton().setVisibility(GONE);
        mTopContainer.setVisibility(GONE);
        mTopContainer.setBackgroundColor(UIHelper.getColor(getContext(), R.color.color_transparent));

        // The tag and the play position both come from the list position, so position 3 gives the
        // tag "3" and the position 3.
        setPlayTag(String.valueOf(position));
        setPlayPosition(position);

        // This replaces the fullscreen button's click handling, opening fullscreen with both the
        // action bar and status bar flags set to true.
        getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startWindowFullscreen(mContext, true, true);
            }
        });
        setAutoFullWithSize(true);
        setReleaseWhenLossAudio(false);
        setShowFullAnimation(true);
        setIsTouchWiget(false);
        setThumbPlay(true);
        // Looping is on, so the video restarts when it reaches the end instead of stopping.
        setLooping(true);
    }
}
