/*
 * Large-image card that adds a thumbnail list and a count, and keeps its own views, src, tags and
 * pub_time. Its views, src and tags accessors override BaseCard's, so those values live only in
 * this class's fields.
 */
package com.nordetra.fsapplication.mvp.modle.card;

import com.nordetra.fsapplication.mvp.modle.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BigImageCard extends BaseCard implements Serializable {
    private List<String> thumbs;
    private String views;
    private String src;
    private ArrayList<Tag> tags;
    private int num;
    /**
     * Hides BaseCard's public pub_time: getPub_time reads this private field, while code reading
     * pub_time through a BaseCard reference gets the base field.
     */
    private String pub_time;

    public String getPub_time() {
        return pub_time;
    }

    public void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    public void setThumbs(List<String> thumbs) {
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

    public void setNum(int num) {
        this.num = num;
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
        return tags;
    }

    public int getNum() {
        return num;
    }
}
