/*
 * Video card holding a thumbnail, a video address, a publish time, a public comment count and its
 * own views, whose accessors override BaseCard's.
 */
package com.nordetra.fsapplication.mvp.modle.card;

import java.io.Serializable;

public class VideoCard extends BaseCard implements Serializable {

    private String thumb;
    private String video;
    /**
     * Separate from BaseCard's public pub_time field.
     */
    private String pubTime;
    private String views;
    /**
     * Public with no accessor, so it is read and written directly.
     */
    public long comments;

    public String getPubTime() {
        return pubTime;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideo() {
        return video;
    }


    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    @Override
    public String getViews() {
        return views;
    }

    @Override
    public void setViews(String views) {
        this.views = views;
    }
}
