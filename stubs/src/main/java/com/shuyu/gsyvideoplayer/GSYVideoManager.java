// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written from this project's callers: a plain MediaPlayer-based player.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.lang.ref.WeakReference;

/** Knows the player that plays now, so a screen can pause, resume or release it. */
public final class GSYVideoManager {
    /**
     * Unlike the library's manager, which drives one shared media player for every video view,
     * this stub keeps only a weak reference to the player that last started or resumed.
     */
    private static WeakReference<GSYBaseVideoPlayer> sCurrent = new WeakReference<>(null);

    private GSYVideoManager() {
    }

    public static void setCurrentPlayer(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer old = sCurrent.get();
        if (old != null && old != player && old.getCurrentState() != GSYBaseVideoPlayer.CURRENT_STATE_NORMAL) {
            old.release();
        }
        sCurrent = new WeakReference<>(player);
    }

    public static void clearCurrentPlayer(GSYBaseVideoPlayer player) {
        if (sCurrent.get() == player) {
            sCurrent = new WeakReference<>(null);
        }
    }

    public static void onPause() {
        GSYBaseVideoPlayer player = sCurrent.get();
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        onResume(true);
    }

    public static void onResume(boolean seek) {
        GSYBaseVideoPlayer player = sCurrent.get();
        if (player != null) {
            player.onVideoResume(seek);
        }
    }

    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = sCurrent.get();
        if (player != null) {
            player.release();
        }
    }

    private static GSYBaseVideoPlayer findFullPlayer(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) child).isIfCurrentIsFullscreen()) {
                return (GSYBaseVideoPlayer) child;
            }
        }
        return null;
    }

    /** Whether a full-screen player is showing in this activity. */
    public static boolean isFullState(Activity activity) {
        return findFullPlayer(activity) != null;
    }

    /** Closes the activity's full-screen player; returns whether there was one. */
    public static boolean backFromWindowFull(Activity activity) {
        GSYBaseVideoPlayer full = findFullPlayer(activity);
        if (full == null) {
            return false;
        }
        full.clearFullscreenLayout();
        return true;
    }
}
