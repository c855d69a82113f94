/*
 * A player view for a single stream that starts with no play icon. It shows the play icon only
 * once setParameter receives a non-null URL. It sets its height to 16:9 of its first non-zero
 * laid-out width. The visibilityProgressBar setting controls the progress bar and total-time view,
 * both when setParameter runs and when fullscreen opens. resumePlayback resumes a paused video and
 * starts anything else. pausePlayback pauses a playing video and releases it in any other state.
 */
package com.telvalix.shrmt.android.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.utils.UIHelper;
import com.telvalix.common.widget.video.XVideoPlayer;
import com.telvalix.shrmt.R;

public class LiveVideo extends XVideoPlayer {
    private static final String TAG = XVideoPlayer.class.getSimpleName();

    private ImageView mStartView;
    /**
     * This is a View visibility constant, INVISIBLE by default. The setter does not change any
     * view itself; the value is applied by setParameter and by the fullscreen switch.
     */
    private int visibilityProgressBar = View.INVISIBLE;

    public void setVisibilityProgressBar(int visibilityProgressBar) {
        this.visibilityProgressBar = visibilityProgressBar;
    }

    public LiveVideo(Context context) {
        super(context);
    }

    public LiveVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        mStartView = (ImageView) mStartButton;
        // The start button is cleared here. Together with videoPlayIcon = 0, it stays empty until
        // setParameter gets a non-null URL.
        mStartView.setImageDrawable(null);

        videoPlayIcon = 0;
        videoPauseIcon = R.drawable.icon_video_pause;

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener does nothing until the width is above 0. A width of 640, for
                // example, gives 640 * 9 / 16 = 360.
                int measuredWidth = getWidth();
                if (measuredWidth > 0) {
                    // 16:9 aspect ratio
                    int measuredHeight = measuredWidth * 9 / 16;
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.height = measuredHeight;
                    setLayoutParams(layoutParams);
                    LogUtils.i(TAG, "高度=" + measuredHeight);
                    // The listener removes itself after the first resize, so later layout passes
                    // leave the height alone.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        // The cast expects the fullscreen player created by the base class to be a LiveVideo.
        LiveVideo gsyVideoPlayer = (LiveVideo) gsyBaseVideoPlayer;
        // The fullscreen instance uses its own visibilityProgressBar field for both the progress
        // bar and the total-time view.
        gsyVideoPlayer.mProgressBar.setVisibility(gsyVideoPlayer.visibilityProgressBar);
        gsyVideoPlayer.mTotalTimeTextView.setVisibility(gsyVideoPlayer.visibilityProgressBar);
        // The fullscreen copy loads the cover from mVideoImgUrl.
        gsyVideoPlayer.loadCoverImage(mVideoImgUrl);
        return gsyBaseVideoPlayer;
    }

    public void setParameter(String videoImgUrl, String videoUrl, String title) {
        // With a null URL the start button stays empty and videoPlayIcon stays 0.
        if (videoUrl != null) {
            videoPlayIcon = R.drawable.icon_video_play;
            mStartView.setImageResource(R.drawable.icon_video_play);
        }

        resolveTypeUI(0);
        loadCoverImage(videoImgUrl);

        // Here the title is the caller's value and the second argument is false. It is hidden just
        // below.
        setUp(videoUrl,false,title);
        getTitleTextView().setVisibility(GONE);
        getBackButton().setVisibility(GONE);
        mTopContainer.setVisibility(GONE);
        // The bottom progress bar is always hidden, whatever visibilityProgressBar holds. The main
        // progress bar and total time follow visibilityProgressBar.
        mBottomProgressBar.setVisibility(GONE);
        mProgressBar.setVisibility(visibilityProgressBar);
        mTotalTimeTextView.setVisibility(visibilityProgressBar);
        setIsTouchWigetFull(false);

        mTopContainer.setBackgroundColor(UIHelper.getColor(getContext(), R.color.color_transparent));

        getFullscreenButton().setVisibility(VISIBLE);

        // The tag and position are fixed at 0, since this view plays one stream.
        setPlayTag(String.valueOf(0));
        setPlayPosition(0);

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
        // Unlike CommonVideo, looping is not turned on here.
        setThumbPlay(true);
    }

    public void resumePlayback() {
        int currentState = getCurrentState();
        if (currentState == CURRENT_STATE_PAUSE) {               // 暂停
            // Only the paused state resumes in place; every other state goes through
            // startPlayLogic.
            onVideoResume(false);
        } else {
            startPlayLogic();
        }
    }

    public void pausePlayback() {
        if (getCurrentState() == CURRENT_STATE_PLAYING) {           // 播放
            // This path does not load the cover again, unlike the other players' pausePlayback.
            onVideoPause();
        } else {
            // 暂停处理
            release();
        }
    }
}
