/*
 * Binding adapters that hand a VideoEntity to one of two player widgets. Each one stores the
 * entity as the view's tag and passes its position, cover image URL and video URL to setParameter.
 */
package com.telvalix.shrmt.android.ui.binding.video;

import android.text.TextUtils;
import android.view.View;

import com.telvalix.shrmt.android.net.entity.VideoEntity;
import com.telvalix.shrmt.android.ui.widget.video.CommonVideo;
import com.telvalix.shrmt.android.ui.widget.video.FullScreenVideo;

public class ViewAdapter {
    public static void video1(CommonVideo commonVideo, VideoEntity seekPosition, boolean isCanFullScreen) {
        commonVideo.setTag(seekPosition);
        commonVideo.setParameter(seekPosition.getPosition(), seekPosition.getVideoImgUrl(), seekPosition.getVideoUrl());
        // Only the inline player takes this flag; false hides the full-screen button with GONE, so
        // the button also takes no layout space.
        commonVideo.getFullscreenButton().setVisibility(isCanFullScreen ? View.VISIBLE : View.GONE);
    }

    public static void video2(FullScreenVideo commonVideo, VideoEntity seekPosition) {
        commonVideo.setTag(seekPosition);
        commonVideo.setParameter(seekPosition.getPosition(), seekPosition.getVideoImgUrl(), seekPosition.getVideoUrl());
    }

    private static String getValue(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
