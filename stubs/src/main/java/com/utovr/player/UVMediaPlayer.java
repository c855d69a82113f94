// Stand-in for the UtoVR panorama player SDK's UVMediaPlayer (a vendor jar on no registry, GL and native code), written
// from this project's callers.
// It renders nothing and decodes nothing: it tells a UVPlayerCallBack activity that its environment is
// ready, takes the source and reports ready (4) when played; with nothing decoded it never reaches the
// end, and the duration stays 0.
package com.utovr.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.utovr.ma;

public class UVMediaPlayer {
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewGroup container;
    private UVEventListener eventListener;
    private UVInfoListener infoListener;
    private ma toolVisibleListener;
    private UVMediaType sourceType;
    private String source;
    private boolean inited;
    private boolean playing;
    private boolean gyroEnabled;
    private boolean dualScreenEnabled;
    private long positionMs;

    public UVMediaPlayer(Context context, ViewGroup container) {
        this.container = container;
        if (context instanceof UVPlayerCallBack) {
            UVPlayerCallBack callBack = (UVPlayerCallBack) context;
            handler.post(callBack::createEnv);
        }
    }

    public boolean isInited() { return inited; }

    public void initPlayer() { inited = true; }

    /** The SDK's own control bar, gyro and dual-screen buttons; the callers hand none. */
    public void setToolbar(View toolbar, View gyroButton, View dualScreenButton) {
    }

    public void setToolVisibleListener(ma listener) { toolVisibleListener = listener; }
    public void setListener(UVEventListener listener) { eventListener = listener; }
    public void setInfoListener(UVInfoListener listener) { infoListener = listener; }

    public void setSource(UVMediaType type, String url) {
        sourceType = type;
        source = url;
        positionMs = 0;
        playing = false;
        if (infoListener != null) {
            infoListener.onLoadStarted();
        }
    }

    public void play() {
        if (source == null || playing) {
            return;
        }
        playing = true;
        if (eventListener != null) {
            eventListener.onStateChanged(STATE_READY);
        }
    }

    public void pause() { playing = false; }

    public void replay() {
        positionMs = 0;
        playing = false;
        play();
    }

    public void seekTo(long positionMs) { this.positionMs = Math.max(0, positionMs); }

    public boolean isPlaying() { return playing; }
    public long getCurrentPosition() { return positionMs; }
    public long getDuration() { return 0; }
    public long getBufferedPosition() { return 0; }

    public void onPause() { playing = false; }

    public void onResume(Context context) {
    }

    public void setGyroEnabled(boolean enabled) { gyroEnabled = enabled; }
    public boolean isGyroEnabled() { return gyroEnabled; }
    public void setDualScreenEnabled(boolean enabled) { dualScreenEnabled = enabled; }
    public boolean isDualScreenEnabled() { return dualScreenEnabled; }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        source = null;
        eventListener = null;
        infoListener = null;
    }
}
