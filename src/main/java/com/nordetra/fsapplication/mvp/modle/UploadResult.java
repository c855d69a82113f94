package com.nordetra.fsapplication.mvp.modle;

import java.util.List;

/**
 * An uploaded file as the upload call returns it: its url, the image's size and its thumbnails.
 */
public class UploadResult {
    private String url;
    private int width;
    private int height;
    private List<ThumbBean> thumb;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<ThumbBean> getThumb() {
        return thumb;
    }

    public static class ThumbBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
