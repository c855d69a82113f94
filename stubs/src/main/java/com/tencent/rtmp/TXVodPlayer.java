// Stand-in for Tencent LiteAV's TXVodPlayer (the served LiteAV AAR runs only on its native libraries),
// written from this project's callers. It takes the URL and reports the play events on the main thread
// (prepared, then begin when auto-play is on; end on nothing) without fetching or decoding anything, so
// the duration stays 0.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Config, view, render settings, rate and mute are only stored here, whereas the SDK applies them
 * to playback; stopPlay or a new startPlay cancels events still queued.
 */
public class TXVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private TXVodPlayConfig config;
    private TXCloudVideoView playerView;
    private ITXVodPlayListener vodListener;
    private ITXLivePlayListener playListener;
    private String url;
    private boolean autoPlay = true;
    private boolean playing;
    private boolean mute;
    private float rate = 1f;
    private int renderMode;
    private int renderRotation;
    private float positionSec;

    public TXVodPlayer(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setConfig(TXVodPlayConfig config) { this.config = config; }
    public void setPlayerView(TXCloudVideoView view) { this.playerView = view; }
    public void setVodListener(ITXVodPlayListener listener) { this.vodListener = listener; }
    public void setPlayListener(ITXLivePlayListener listener) { this.playListener = listener; }
    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public void setMute(boolean mute) { this.mute = mute; }
    public void setRate(float rate) { this.rate = rate; }
    public void setRenderMode(int mode) { this.renderMode = mode; }
    public void setRenderRotation(int rotation) { this.renderRotation = rotation; }

    public int startPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        handler.removeCallbacksAndMessages(null);
        url = playUrl;
        playing = false;
        positionSec = 0;
        handler.post(() -> {
            if (url == null) {
                return;
            }
            notifyEvent(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED);
            if (autoPlay) {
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
        positionSec = 0;
        return 0;
    }

    public void pause() { playing = false; }

    public void resume() {
        if (url != null && !playing) {
            playing = true;
            notifyEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        }
    }

    public void seek(int seconds) { positionSec = Math.max(0, seconds); }
    public void seek(float seconds) { positionSec = Math.max(0f, seconds); }

    public boolean isPlaying() { return playing; }

    /** Nothing is decoded, so the length of the media is not known. */
    public float getDuration() { return 0f; }

    public String getPlayUrl() { return url; }
    public boolean isMute() { return mute; }
    public float getRate() { return rate; }

    private void notifyEvent(int event) {
        Bundle param = new Bundle();
        // Progress comes only from the last seek, as no progress event is ever sent: after
        // seek(2.5f) an event carries 2500 ms and 2 s, while both duration keys stay 0.
        param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) (positionSec * 1000));
        param.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, 0);
        param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, (int) positionSec);
        param.putInt(TXLiveConstants.EVT_PLAY_DURATION, 0);
        if (vodListener != null) {
            vodListener.onPlayEvent(this, event, param);
        }
        if (playListener != null) {
            playListener.onPlayEvent(event, param);
        }
    }
}
