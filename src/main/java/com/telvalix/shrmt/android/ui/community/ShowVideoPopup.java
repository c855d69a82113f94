/*
 * Shows a video full screen in a popup with a close button, using a FullScreenVideo player that
 * resumes playback when the popup is built. The player's prepare callback is passed on to the
 * caller's callback. Dismissing the popup stops and releases the player, then releases all GSY
 * players.
 */
package com.telvalix.shrmt.android.ui.community;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.common.entity.Video;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.widget.video.FullScreenVideo;

import razerdp.basepopup.BasePopupWindow;

public class ShowVideoPopup extends BasePopupWindow {

    private static final String TAG = "ShowVideoPop";

    private FullScreenVideo mFullScreenVideo;

    private XVideoAllCallBack xVideoAllCallBack;

    /**
     * Forwards onStartPrepared to the caller only when the second extra argument is a
     * FullScreenVideo. It stores that player first, so onDismiss releases the player that is
     * actually playing.
     */
    private XVideoAllCallBack mXVideoAllCallBack = new XVideoAllCallBack() {

        private void setVideo(String url, Object... objects) {
            if (objects != null && objects.length > 1 && objects[1] instanceof FullScreenVideo) {
                ShowVideoPopup.this.mFullScreenVideo = (FullScreenVideo) objects[1];
                xVideoAllCallBack.onStartPrepared(url, objects);
            }
        }

        @Override
        public void onStartPrepared(String url, Object... objects) {
            setVideo(url, objects);
        }
    };

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_video_community);
    }

    public ShowVideoPopup(Context context, String url, XVideoAllCallBack callBack) {
        super(context);
        // BasePopup 3 takes the content view from the constructor.
        setContentView(onCreateContentView());
        // Stored before init, so the forwarding callback already has a target when init starts
        // playback.
        this.xVideoAllCallBack = callBack;
        // init needs the content view set above, because it looks up the close button and the
        // player by id.
        init(context, url);
        // 设置全屏显示
        setOverlayStatusbar(true);

        setBackgroundColor(context.getResources().getColor(R.color.color_translucent));
    }


    private void init(Context context, String url) {
        ImageView closeImg = (ImageView) findViewById(R.id.iv_close);
        mFullScreenVideo = (FullScreenVideo) findViewById(R.id.fullScreenVideo);
        Video video = new Video();
        video.setVideoUrl(url);
        // The cover image URL is the video URL with a fixed query suffix appended.
        String videoImg = String.format("%s?vframe/png/offset/1", url);
        video.setVideoImgUrl(videoImg);
        video.setTAG(TAG);
        mFullScreenVideo.setParameter(0, video.getVideoImgUrl(), video.getVideoUrl());
        mFullScreenVideo.setTag(video);
        mFullScreenVideo.setVideoAllCallBack(mXVideoAllCallBack);
        mFullScreenVideo.resumePlay();
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * On dismiss, the current player is stopped and released, and then every GSY player is
     * released as well.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (mFullScreenVideo != null) {
            mFullScreenVideo.stopPlaying();
            mFullScreenVideo.release();
        }
        GSYVideoManager.releaseAllVideos();
    }
}
