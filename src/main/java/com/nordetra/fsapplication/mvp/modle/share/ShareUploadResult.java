/*
 * Upload result: a video_id and the file's dimensions, name and url.
 */
package com.nordetra.fsapplication.mvp.modle.share;

/**
 * 炫图上传视频返回结果
 */

public class ShareUploadResult {
    public int video_id;
    public LoadReslut data;

    public static class LoadReslut {
        public int width;
        public int height;
        public String realName;
        public String url;
    }
}
