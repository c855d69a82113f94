/*
 * Card for several small images, holding a thumbnail list, content_url and its own views, src and
 * tags. Its views, src and tags accessors override BaseCard's, so those values are kept only in
 * this class.
 */
package com.nordetra.fsapplication.mvp.modle.card;

import com.nordetra.fsapplication.mvp.modle.Tag;

import java.io.Serializable;
import java.util.ArrayList;

public class SmallImagesCard extends BaseCard implements Serializable {
    private ArrayList<String> thumbs;
    private String views;
    private String src;
    /**
     * Typed as ArrayList, so setTags here overrides BaseCard.setTags rather than overloading it.
     */
    private ArrayList<Tag> tags;
    private String content_url;

    public void setThumbs(ArrayList<String> thumbs) {
        this.thumbs = thumbs;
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

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public ArrayList<String> getThumbs() {
        return thumbs;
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

    public String getContent_url() {
        return content_url;
    }
}
