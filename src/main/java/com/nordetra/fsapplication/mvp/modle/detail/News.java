/*
 * Describes one news card for a multi-type list. getItemType returns app_card, so the card style
 * value from the data picks the layout. Several getters expose fields under other names: for
 * instance, getDesc returns source_title and getType returns modelid.
 */
package com.nordetra.fsapplication.mvp.modle.detail;

import com.alibaba.fastjson.annotation.JSONField;
import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;
import com.nordetra.fsapplication.mvp.modle.Tag;

import java.util.List;

public class News implements MultiItemEntity {

    public String contentid;
    public String title;
    public String thumb;
    public String share_url;
    /**
     * The JSON key show_txt is read into pub_time.
     */
    @JSONField(name = "show_txt")
    public String pub_time;
    public String views;
    public int img_num;

    /**
     * Private, unlike the other fields, so it is reached only through getImages and setImages.
     */
    private List<String> images;
    public String detail_url;
    public List<Tag> tag;

    public int status;//：0  直接打开，1：需要登陆  打开该文替换{id}{siteid}{userid}

    public  String wap_url;

    public String source_title;  //   回复内容/评论内容
    @Override
    public int getItemType() {
        return app_card;
    }

    public String getId() {
        return contentid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return thumb;
    }

    public String getDesc() {
        return source_title;
    }

    public String getViews() {
        return views;
    }

    /**
     * Returns share_url, not detail_url or wap_url.
     */
    public String getUrl() {
        return share_url;
    }

    public List<String> getImages() {
        return images;
    }

    public List<Tag> getTags() {
        return tag;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    //动态卡片样式
    public int app_card;

    //类型
    public int modelid;
    public int getType(){
        return modelid;
    }


    public String show_txt;
}
