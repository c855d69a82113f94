/*
 * Slideshow card of large images holding a thumbnail list, a count, a publish time and its own
 * views, whose getter and setter override BaseCard's.
 */
package com.nordetra.fsapplication.mvp.modle.card;

import java.io.Serializable;
import java.util.ArrayList;

public class SlideBigImagesCard extends BaseCard implements Serializable {
    private ArrayList<String> thumbs;
    private String views;
    private int num;
    /**
     * Separate from BaseCard's public pub_time; only getPubTime and setPubTime reach it.
     */
    private String pubTime;

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public void setThumbs(ArrayList<String> thumbs) {
        this.thumbs = thumbs;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPubTime() {
        return pubTime;
    }

    public ArrayList<String> getThumbs() {
        return thumbs;
    }

    public String getViews() {
        return views;
    }

    public int getNum() {
        return num;
    }
}
