/*
 * Adapts the shared live video player view for a live detail screen; the constructors, init and
 * setParameter only pass through to the parent, and the one added behavior is that enabling or
 * disabling the view toggles the start button and thumbnail playback together.
 */
package com.telvalix.shrmt.android.ui.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.telvalix.shrmt.android.ui.widget.video.LiveVideo;

public class LiveDetailVideo extends LiveVideo {

    public LiveDetailVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveDetailVideo(Context context) {
        super(context);
    }

    public LiveDetailVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    @Override
    public void setParameter(String videoImgUrl, String videoUrl, String title) {
        super.setParameter(videoImgUrl, videoUrl, title);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The parent's setEnabled is not called, so the view's own enabled flag is left unchanged;
        // only the start button and thumbnail playback follow the value.
        mStartButton.setEnabled(enabled);
        setThumbPlay(enabled);
    }
}
