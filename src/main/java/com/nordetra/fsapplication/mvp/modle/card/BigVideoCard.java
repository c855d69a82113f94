/*
 * Large-video card that adds a thumbnail list and content_url for the video address, and keeps its
 * own views, src and tags, whose accessors override BaseCard's, so calls through a BaseCard
 * reference use these fields.
 */
package com.nordetra.fsapplication.mvp.modle.card;

import com.nordetra.fsapplication.mvp.modle.Tag;

import java.io.Serializable;
import java.util.ArrayList;

public class BigVideoCard extends BaseCard implements Serializable {
    /**
     * Typed as ArrayList, so setThumbs accepts only an ArrayList, not any List.
     */
    private ArrayList<String> thumbs;
    private String content_url;//视频地址
    private String views;
    private String src;
    private ArrayList<Tag> tags;

    public void setThumbs(ArrayList<String> thumbs) {
        this.thumbs = thumbs;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }

    public ArrayList<String> getThumbs() {
        return thumbs;
    }

    public String getContent_url() {
        return content_url;
    }

    public String getViews() {
        return views;
    }

    public String getSrc() {
        return src;
    }

    public ArrayList<Tag> getTags() {
        return tags;
    }

}
