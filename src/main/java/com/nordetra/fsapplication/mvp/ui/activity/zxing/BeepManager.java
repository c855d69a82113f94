/*
 * Gives scan feedback by playing a sound through a MediaPlayer and vibrating for 200 ms, with a
 * separate flag for each. The player is built lazily by ensureMediaPlayer only while the beep flag
 * is on. close releases it, and it is rebuilt after a playback error. Callers therefore set the
 * flags, call ensureMediaPlayer on resume and call close on pause.
 */
package com.nordetra.fsapplication.mvp.ui.activity.zxing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.io.Closeable;

public final class BeepManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Closeable {

    private MediaPlayer mediaPlayer;
    private final Activity activity;
    private boolean playBeep;
    private boolean vibrate;

    public BeepManager(Activity activity) {
        this.activity = activity;
        this.mediaPlayer = null;
        // playBeep is still false at this point, so no player is built yet; one appears only after
        // setPlayBeep(true) and a later ensureMediaPlayer call.
        ensureMediaPlayer();
    }

    private MediaPlayer createMediaPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        return mediaPlayer;
    }

    @Override
    public synchronized void close() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @SuppressLint("MissingPermission")
    public synchronized void playBeepAndVibrate() {
        // The sound is skipped when the flag is off or close has released the player.
        if (playBeep && mediaPlayer != null) {
             mediaPlayer.start();
        }
        if (vibrate) {
            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
        }
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public synchronized void ensureMediaPlayer() {
        if (playBeep && mediaPlayer == null) {
            this.activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.mediaPlayer = createMediaPlayer(this.activity);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Rewinds after each playback so the next start plays from the beginning.
        mp.seekTo(0);
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled. A dead media server ends the activity, and
        // any other error swaps in a fresh player.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            activity.finish();
        } else {
            mp.release();
            mediaPlayer = null;
            ensureMediaPlayer();
        }
        return true;
    }
}
