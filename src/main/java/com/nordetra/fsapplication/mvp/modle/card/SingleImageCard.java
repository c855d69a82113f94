/*
 * Single-image card with a thumbnail, publish time and content url, keeping its own views and src,
 * whose accessors override BaseCard's.
 */
package com.nordetra.fsapplication.mvp.modle.card;

import java.io.Serializable;

public class SingleImageCard extends BaseCard implements Serializable {
    private String views;
    /**
     * Separate from BaseCard's public pub_time field; only getPubTime and setPubTime reach it.
     */
    private String pubTime;
    private String thumb;
    private String contentUrl;
    private String src;

    public String getPubTime() {
        return pubTime;
    }

    public String getThumb() {
        return thumb;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getSrc() {
        return src;
    }

    public String getViews() {
        return views;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setContentUrl(String content_url) {
        this.contentUrl = content_url;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setViews(String views) {
        this.views = views;
    }

    @Override
    public String toString() {
        // Lists views unquoted and pubTime, thumb and contentUrl quoted, leaves out src, then
        // appends BaseCard's summary.
        return "SingleImageCard{" +
                "views=" + views +
                ", pubTime='" + pubTime + '\'' +
                ", thumb='" + thumb + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                "} " + super.toString();
    }
}
