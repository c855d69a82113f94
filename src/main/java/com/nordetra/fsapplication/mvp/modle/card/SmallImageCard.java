/*
 * Small-image card with a thumbnail list and content_url, keeping its own views, src and tags,
 * with tags stored as a List rather than an ArrayList.
 */
package com.nordetra.fsapplication.mvp.modle.card;

import com.nordetra.fsapplication.mvp.modle.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SmallImageCard extends BaseCard implements Serializable {
    private List<String> thumbs;
    private String views;
    private String src;
    private List<Tag> tags;
    private String content_url;

    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * Takes a List, so it overloads BaseCard.setTags(ArrayList) instead of overriding it.
     */
    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public List<String> getThumbs() {
        return thumbs;
    }

    public String getViews() {
        return views;
    }

    public String getSrc() {
        return src;
    }

    public ArrayList<Tag> getTags() {
        // Overrides BaseCard.getTags by casting the stored List, which requires it to be an
        // ArrayList or null.
        return (ArrayList<Tag>) tags;
    }

    public String getContent_url() {
        return content_url;
    }
}
