/*
 * Upload form data: category, source and watermark option lists.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

import java.util.List;

/**
 * 作品投稿数据
 */
public class VideoUploadData {

    public List<VideoCate> cateList;
    public List<VideoSource> sourceList;
    public List<VideoWatermark> watermark_arr;
}
