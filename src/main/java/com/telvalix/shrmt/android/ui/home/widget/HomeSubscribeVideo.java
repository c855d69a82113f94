/*
 * A plain XVideoPlayer subclass whose only constructor passes the context and fullFlag straight to
 * the parent.
 */
package com.telvalix.shrmt.android.ui.home.widget;

import android.content.Context;

import com.telvalix.common.widget.video.XVideoPlayer;

public class HomeSubscribeVideo extends XVideoPlayer {
    public HomeSubscribeVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
}
