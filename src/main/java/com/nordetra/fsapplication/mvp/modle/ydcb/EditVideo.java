/*
 * Video edit payload adding cover image, video URL and play time.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

/**
 * 编辑视频实体
 */
public class EditVideo extends BaseItem {

    public String video_image;
    public String video_url;
    public String playtime;
}
