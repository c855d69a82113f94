/*
 * Describes one content item with a title, an original title, a title image, a link, body text and
 * a list of images or videos. Every text field has a setter, while the resource list can only be
 * read.
 */
package com.telvalix.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A content to show or share.
 */
public class Content implements Serializable {
    private String id;
    private String title;
    private String originalTitle;
    private String titleImageUrl;
    private String url;
    private String content;
    /**
     * Returned as the field itself, so adding to or removing from the returned list changes this
     * content; null until filled.
     */
    private List<ContentResource> videoList;

    public String getId() {
        return id;
    }

    /**
     * Setters change the object in place, so every holder of the same reference sees the new
     * values.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

    public void setTitleImageUrl(String titleImageUrl) {
        this.titleImageUrl = titleImageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ContentResource> getVideoList() {
        return videoList;
    }

}
