/*
 * Static helpers that route activity pause and resume events to the right player. When
 * GSYVideoManager reports the activity is in fullscreen, the shared manager is paused or resumed
 * and the inline player is not used. Otherwise the call goes to the given player's own method, and
 * a null player is skipped. FullScreenVideo has only a pause route.
 */
package com.telvalix.shrmt.android.ui.widget.video;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class GSYVideoManage {

    public static void pausePlayback(Activity activity, FullScreenVideo xVideoPlayer) {
        // In fullscreen the visible player is the fullscreen one, so the shared manager is paused
        // instead of the inline view.
        if (GSYVideoManager.isFullState(activity)) {
            GSYVideoManager.onPause();
        } else {
            if (xVideoPlayer != null) {
                xVideoPlayer.pausePlayback();
            }
        }
    }

    public static void pausePlayback(Activity activity, CommonVideo xVideoPlayer) {
        if (GSYVideoManager.isFullState(activity)) {
            GSYVideoManager.onPause();
        } else {
            if (xVideoPlayer != null) {
                xVideoPlayer.pausePlayback();
            }
        }
    }

    public static void resumePlayback(Activity activity, CommonVideo xVideoPlayer) {
        if (GSYVideoManager.isFullState(activity)) {
            GSYVideoManager.onResume();
        } else {
            if (xVideoPlayer != null) {
                xVideoPlayer.resumePlayback();
            }
        }
    }

    public static void pausePlayback(Activity activity, LiveVideo xVideoPlayer) {
        if (GSYVideoManager.isFullState(activity)) {
            GSYVideoManager.onPause();
        } else {
            if (xVideoPlayer != null) {
                xVideoPlayer.pausePlayback();
            }
        }
    }

    public static void resumePlayback(Activity activity, LiveVideo xVideoPlayer) {
        if (GSYVideoManager.isFullState(activity)) {
            // Unlike the CommonVideo route, this passes false to onResume.
            GSYVideoManager.onResume(false);
        } else {
            if (xVideoPlayer != null) {
                xVideoPlayer.resumePlayback();
            }
        }
    }
}
