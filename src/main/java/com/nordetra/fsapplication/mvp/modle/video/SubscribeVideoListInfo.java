/*
 * Response shape with an error code and message, a VideoItem list and a VideoListTag list under
 * rec.
 */
package com.nordetra.fsapplication.mvp.modle.video;

import java.util.List;

public class SubscribeVideoListInfo {
    public int error_code;
    public String error_msg;
    public List<VideoItem> data;
    public List<VideoListTag> rec;
}
