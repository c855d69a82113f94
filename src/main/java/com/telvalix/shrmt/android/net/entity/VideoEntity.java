/*
 * Holds one playable video of a list: its id, title, stream and cover addresses, and its index in
 * the list. Each value has a plain getter and setter, and the class implements Serializable so an
 * instance can be passed as a serialized extra.
 */
package com.telvalix.shrmt.android.net.entity;

import java.io.Serializable;

/**
 * A video to play in a list, with its place in the list.
 */
public class VideoEntity extends BaseEntity implements Serializable {
    private String id;
    private String title;
    private String videoUrl;
    private String videoImgUrl;
    /**
     * Stays 0 until setPosition is called, so an entity that was never placed reads as the first
     * item.
     */
    private int position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
