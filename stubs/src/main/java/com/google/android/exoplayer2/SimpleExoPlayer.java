// Stand-in for ExoPlayer 2.9's SimpleExoPlayer (the registry serves only 2.14+/2.19, which drop these classes),
// written from this project's callers. It takes the media source and reports buffering, then ready, on the main
// thread, without loading or decoding anything.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private int playbackState = STATE_IDLE;

    SimpleExoPlayer() {
    }

    @Override
    public void addListener(EventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void prepare(MediaSource source) {
        handler.removeCallbacksAndMessages(null);
        mediaSource = source;
        setState(STATE_BUFFERING);
        // ExoPlayer loads and decodes the source at this point, while this stub loads nothing and
        // only reports STATE_READY on a later main-looper turn, so STATE_ENDED is never reached.
        handler.post(() -> {
            if (mediaSource != null) {
                setState(STATE_READY);
            }
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyListeners();
        }
    }

    @Override
    public boolean getPlayWhenReady() { return playWhenReady; }

    @Override
    public void setRepeatMode(int repeatMode) { this.repeatMode = repeatMode; }

    @Override
    public int getRepeatMode() { return repeatMode; }

    @Override
    public int getPlaybackState() { return playbackState; }

    @Override
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        mediaSource = null;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        stop();
        listeners.clear();
    }

    private void setState(int state) {
        if (playbackState != state) {
            playbackState = state;
            notifyListeners();
        }
    }

    private void notifyListeners() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
