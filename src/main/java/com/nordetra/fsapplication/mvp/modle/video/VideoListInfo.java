/*
 * Response with error fields, VideoList data, a VideoListTag list and an integer max_id.
 */
package com.nordetra.fsapplication.mvp.modle.video;

import java.util.List;

public class VideoListInfo {
    public int error_code;
    public String error_msg;
    public VideoList data;
    public List<VideoListTag> rec;

    public int max_id;
}
