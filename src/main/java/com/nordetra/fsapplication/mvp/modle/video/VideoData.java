/*
 * Wraps a list of VideoDetailInfo with a boolean comment flag.
 */
package com.nordetra.fsapplication.mvp.modle.video;

import java.util.List;

public class VideoData {
    public boolean comment;
    public List<VideoDetailInfo> data;
}
