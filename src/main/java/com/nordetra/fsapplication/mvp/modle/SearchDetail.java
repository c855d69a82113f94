/*
 * Search result detail holding text, media, sharing and count fields, plus tags and an image list.
 * Its view type is the app_card value from the data rather than a fixed code. A few getters expose
 * fields under different names.
 */
package com.nordetra.fsapplication.mvp.modle;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

import java.util.List;

public class SearchDetail implements MultiItemEntity {
    public String show_txt;
    public String addon_text;
    public String id;
    public String src;
    public int img_num; //图集的图片数
    public String title;
    public String description;
    public int modelid;
    public String url;
    public String type;
    public int status;
    public String share_url;
    public String thumb;
    public String views;
    public String create_time;
    public String desc;
    public int app_card;
    public int live_broadcast;
    public List<Tag> tags;
    public List<String> images;

    public String getDesc() {
        return desc;
    }


    public List<Tag> getTags() {
        return tags;
    }


    public List<String> getImages() {
        return images;
    }


    public String getShare_url() {
        return share_url;
    }


    public String getCreate_time() {
        return create_time;
    }


    public String getViews() {
        return views;
    }


    public String getTitle() {
        return title;
    }


    /**
     * Each item's view type is whatever number the data put in app_card.
     */
    @Override
    public int getItemType() {
        return app_card;
    }


    /**
     * Returns modelid, not the string type field.
     */
    public int getType() {
        return modelid;
    }

    public String getId() {
        return id;
    }

    /**
     * Exposes thumb as the image.
     */
    public String getImage() {
        return thumb;
    }

    public String getSrc() {
        return src;
    }

}
