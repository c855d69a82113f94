// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), written from this project's callers: a plain MediaPlayer-based player.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An ExoPlayer over android.media.MediaPlayer: prepare() loads the source (buffering, then ready),
 * playWhenReady starts and pauses it, REPEAT_MODE_ALL loops it; listeners hear every state change.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final Context mContext;
    private final CopyOnWriteArrayList<EventListener> mListeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mMediaPlayer;
    private boolean mPlayWhenReady;
    private int mRepeatMode = REPEAT_MODE_OFF;
    private int mState = STATE_IDLE;

    SimpleExoPlayer(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void addListener(EventListener listener) {
        mListeners.add(listener);
    }

    private void setState(int state) {
        mState = state;
        for (EventListener listener : mListeners) {
            listener.onPlayerStateChanged(mPlayWhenReady, state);
        }
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        releasePlayer();
        if (mediaSource == null || mediaSource.getUri() == null) {
            setState(STATE_IDLE);
            return;
        }
        final MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
        player.setLooping(mRepeatMode == REPEAT_MODE_ALL);
        player.setOnPreparedListener(mp -> {
            if (mMediaPlayer != mp) {
                return;
            }
            if (mPlayWhenReady) {
                mp.start();
            }
            setState(STATE_READY);
        });
        player.setOnCompletionListener(mp -> {
            if (mMediaPlayer == mp && mRepeatMode != REPEAT_MODE_ALL) {
                setState(STATE_ENDED);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mMediaPlayer == mp) {
                setState(STATE_IDLE);
            }
            return true;
        });
        try {
            Map<String, String> headers = new HashMap<>();
            if (mediaSource.getUserAgent() != null) {
                headers.put("User-Agent", mediaSource.getUserAgent());
            }
            player.setDataSource(mContext, mediaSource.getUri(), headers);
        } catch (IOException | RuntimeException e) {
            setState(STATE_IDLE);
            return;
        }
        setState(STATE_BUFFERING);
        player.prepareAsync();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        mPlayWhenReady = playWhenReady;
        if (mMediaPlayer != null && mState == STATE_READY) {
            if (playWhenReady && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            } else if (!playWhenReady && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
            setState(mState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        mRepeatMode = repeatMode;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(repeatMode == REPEAT_MODE_ALL);
        }
    }

    @Override
    public void stop() {
        releasePlayer();
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        releasePlayer();
        mListeners.clear();
        mState = STATE_IDLE;
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
