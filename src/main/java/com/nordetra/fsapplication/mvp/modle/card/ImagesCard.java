/*
 * Image-group card with a thumbnail list, content_url and image count, plus its own views, src and
 * tags; each accessor here that shares a name with one in BaseCard overrides it and works on this
 * class's field.
 */
package com.nordetra.fsapplication.mvp.modle.card;

import com.nordetra.fsapplication.mvp.modle.Tag;

import java.io.Serializable;
import java.util.ArrayList;

public class ImagesCard extends BaseCard implements Serializable {
    private ArrayList<String> thumbs;
    private String views;
    private String src;
    private ArrayList<Tag> tags;
    private String content_url;
    /**
     * Redeclares BaseCard's img_num; because getImg_num and setImg_num are overridden, a count
     * read or written through them never touches BaseCard's protected img_num.
     */
    private int img_num;//图片数量

    public int getImg_num() {
        return img_num;
    }

    public void setImg_num(int img_num) {
        this.img_num = img_num;
    }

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
