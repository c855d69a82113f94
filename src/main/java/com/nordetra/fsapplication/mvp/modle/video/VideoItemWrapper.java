/*
 * Adapter row holding either a video or a tag; getItemType chooses the row kind from which one is
 * set.
 */
package com.nordetra.fsapplication.mvp.modle.video;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

public class VideoItemWrapper implements MultiItemEntity {
    public VideoItem videoItem;
    public VideoListTag tag;

    public VideoItemWrapper(VideoItem item, VideoListTag tag) {
        videoItem = item;
        this.tag = tag;
    }

    @Override
    public int getItemType() {
        // Returns 1 whenever videoItem is set, even if tag is also set, and 2 otherwise, including
        // when both are null.
        if (videoItem != null) {
            return 1;
        } else {
            return 2;
        }
    }
}
