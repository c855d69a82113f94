// Stand-in for Qiniu PLDroidPlayer's widget.PLVideoView (a vendor SDK with native decoders, on no registry here),
// written from this project's callers. A FrameLayout that takes the video path and reports the play events on
// the main thread (prepared, then rendering start when started) without fetching or decoding; nothing
// ever completes on its own.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

public class PLVideoView extends FrameLayout {
    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    /** What onInfo reports when the first frame would be shown (Android's MEDIA_INFO_VIDEO_RENDERING_START). */
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PLOnPreparedListener preparedListener;
    private PLOnInfoListener infoListener;
    private PLOnCompletionListener completionListener;
    private PLOnVideoSizeChangedListener sizeChangedListener;
    private PLOnErrorListener errorListener;
    private String videoPath;
    private int aspectRatio = ASPECT_RATIO_FIT_PARENT;
    private boolean prepared;
    private boolean playing;

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) { preparedListener = listener; }
    public void setOnInfoListener(PLOnInfoListener listener) { infoListener = listener; }
    public void setOnCompletionListener(PLOnCompletionListener listener) { completionListener = listener; }
    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) { sizeChangedListener = listener; }
    public void setOnErrorListener(PLOnErrorListener listener) { errorListener = listener; }

    public void setDisplayAspectRatio(int ratio) { aspectRatio = ratio; }
    public int getDisplayAspectRatio() { return aspectRatio; }

    public void setVideoPath(String path) {
        handler.removeCallbacksAndMessages(null);
        videoPath = path;
        prepared = false;
        playing = false;
    }

    public String getVideoPath() { return videoPath; }

    public void start() {
        if (videoPath == null || videoPath.isEmpty() || playing) {
            return;
        }
        playing = true;
        if (!prepared) {
            handler.post(() -> {
                if (!playing) {
                    return;
                }
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(0);
                }
                if (infoListener != null) {
                    infoListener.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    public void pause() { playing = false; }

    public boolean isPlaying() { return playing; }

    public void stopPlayback() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        prepared = false;
    }
}
