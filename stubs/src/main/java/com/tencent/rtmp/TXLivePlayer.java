// Stand-in for Tencent LiteAV's TXLivePlayer (the served LiteAV AAR runs only on its native libraries),
// written from this project's callers. It takes the stream URL and reports the begin event on the main
// thread, without connecting to the stream or decoding anything.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Config, view, rate, render mode, rotation and mute are only stored here, whereas the SDK applies
 * them to playback; stopPlay or a new startPlay cancels a begin event still queued, and resume
 * reports begin at once on the caller's thread.
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private TXLivePlayConfig config;
    private TXCloudVideoView playerView;
    private ITXLivePlayListener listener;
    private String url;
    private int playType;
    private boolean autoPlay = true;
    private boolean playing;
    private float rate = 1f;
    private int renderMode;
    private int renderRotation;
    private boolean mute;

    public TXLivePlayer(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setConfig(TXLivePlayConfig config) { this.config = config; }
    public void setPlayerView(TXCloudVideoView view) { this.playerView = view; }
    public void setPlayListener(ITXLivePlayListener listener) { this.listener = listener; }
    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public void setRate(float rate) { this.rate = rate; }
    public void setRenderMode(int mode) { this.renderMode = mode; }
    public void setRenderRotation(int rotation) { this.renderRotation = rotation; }
    public void setMute(boolean mute) { this.mute = mute; }

    public int startPlay(String playUrl, int type) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        handler.removeCallbacksAndMessages(null);
        url = playUrl;
        playType = type;
        playing = false;
        handler.post(() -> {
            if (url != null && autoPlay) {
                playing = true;
                notifyEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        url = null;
        playing = false;
        return 0;
    }

    public void pause() { playing = false; }

    public void resume() {
        if (url != null && !playing) {
            playing = true;
            notifyEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        }
    }

    /** Only VOD play types can seek; a live stream has no position to move to. */
    public void seek(int seconds) {
    }

    public boolean isPlaying() { return playing; }

    public String getPlayUrl() { return url; }
    public int getPlayType() { return playType; }

    private void notifyEvent(int event) {
        if (listener != null) {
            listener.onPlayEvent(event, new Bundle());
        }
    }
}
