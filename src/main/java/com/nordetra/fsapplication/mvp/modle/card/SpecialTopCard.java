/*
 * Topic-header card holding a thumbnail, a publish time and its own views, whose getter and setter
 * override BaseCard's.
 */
package com.nordetra.fsapplication.mvp.modle.card;

import java.io.Serializable;

public class SpecialTopCard extends BaseCard implements Serializable {
    private String views;
    /**
     * Separate from BaseCard's public pub_time field.
     */
    private String pubTime;
    private String thumb;

    public String getPubTime() {
        return pubTime;
    }

    public String getThumb() {
        return thumb;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    @Override
    public String getViews() {
        return views;
    }

    @Override
    public void setViews(String views) {
        this.views = views;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
