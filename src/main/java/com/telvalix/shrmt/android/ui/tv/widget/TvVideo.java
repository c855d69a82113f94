/*
 * A live video view for the TV page that adds a teardown step to LiveVideo. onDestroy releases
 * this player and then every player held by GSYVideoManager.
 */
package com.telvalix.shrmt.android.ui.tv.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.shrmt.android.ui.widget.video.LiveVideo;

public  class TvVideo extends LiveVideo {

    private static final String TAG = TvVideo.class.getSimpleName();

    public TvVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public TvVideo(Context context) {
        super(context);
    }

    public TvVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    public void onDestroy(){
        release();
        GSYVideoManager.releaseAllVideos();
    }
}
