/*
 * A player view with the same tag-driven setup as CommonVideo, but without the 16:9 resize or the
 * placeholder background. The VideoEntity in the view's tag gives the cover, URL and position.
 * resumePlay applies them through setParameter and then starts. pausePlayback pauses only while
 * playing and releases otherwise. stopPlaying always releases. The two stopping paths both load
 * the entity's cover again afterwards.
 */
package com.telvalix.shrmt.android.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.telvalix.common.utils.UIHelper;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.common.widget.video.XVideoPlayer;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.VideoEntity;

public class FullScreenVideo extends XVideoPlayer {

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

    public FullScreenVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public FullScreenVideo(Context context) {
        super(context);
    }

    public FullScreenVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // After the base setup runs, only the start button image and the play and pause icon
        // resources are replaced.
        super.init(context);

        ((ImageView) mStartButton).setImageResource(R.drawable.icon_video_play);
        videoPlayIcon = R.drawable.icon_video_play;
        videoPauseIcon = R.drawable.icon_video_pause;
    }

    public void stopPlaying() {
        // Unlike pausePlayback, this releases the player even while it is playing, so the playback
        // position is not kept.
        super.release();
        VideoEntity video = getVideo();
        if (video != null) {
            loadCoverImage(video.getVideoImgUrl());
        }
    }

    /**
     * Returns null unless the view's tag holds a VideoEntity.
     */
    public VideoEntity getVideo() {
        Object tag = getTag();
        if (tag instanceof VideoEntity) {
            return (VideoEntity) tag;
        }
        return null;
    }

    public void resumePlay() {
        VideoEntity video = getVideo();
        if (video != null) {
            setParameter(video.getPosition(), video.getVideoImgUrl(), video.getVideoUrl());
        }
        // Starts even when no entity is tagged, using whatever source was set up last.
        startPlayLogic();
    }

    public void setParameter(int position, String videoImgUrl, String videoUrl) {
        resolveTypeUI(0);
        loadCoverImage(videoImgUrl);
        // The title is a single space, and the title view is hidden on the next line.
        setUp(videoUrl, true, " ");
        getTitleTextView().setVisibility(GONE);
        getBackButton().setVisibility(GONE);
        mTopContainer.setVisibility(GONE);
        mTopContainer.setBackgroundColor(UIHelper.getColor(getContext(), R.color.color_transparent));

        // The tag and the position both come from the position argument. For example, 5 gives the
        // tag "5" and the position 5.
        setPlayTag(String.valueOf(position));
        setPlayPosition(position);

        // A custom listener opens fullscreen with both the action bar and status bar flags set to
        // true.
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
        setLooping(true);
    }


    public void pausePlayback() {
        // A playing video is paused so it can resume. Any other state releases the player.
        if (getCurrentState() == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else {
            super.release();
        }

        VideoEntity video = getVideo();
        if (video != null) {
            loadCoverImage(video.getVideoImgUrl());
        }
    }
}
