/*
 * Holds a video's URL, its preview image URL and a TAG string, each with a getter and setter.
 */
package com.telvalix.common.entity;

import java.io.Serializable;

/**
 * A video to play, tagged with the screen that plays it.
 */
public class Video implements Serializable {
    private String videoUrl;
    private String videoImgUrl;
    /**
     * An instance field despite its constant-style name: each video carries its own tag, null
     * until set.
     */
    private String TAG;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

}
