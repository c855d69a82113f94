/*
 * Describes one article card with its text, images, tags, video, share link and album id, and
 * exposes getters over most fields and an item type taken directly from app_card.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;
import com.nordetra.fsapplication.mvp.modle.Tag;

import java.util.List;

public class Article implements MultiItemEntity {

    public int cate;

    public String desc;

    public long id;
    public String image;
    public List<String> images;//图片

    public int img_num;

    public String pub_time;

    public String share_url;

    public String title;

    public int type;

    public String url;

    public String video;

    public String views;
    public List<Tag> tags;

    public String addon_text;

    public int app_card;

    public String getAlbum_id() {
        return album_id;
    }

    public String album_id;

    public int getCate(){
        return this.cate;
    }
    public String getDesc(){
        return this.desc;
    }
    public long getId(){
        return this.id;
    }
    /**
     * Returns the images list, not the image string; the single image is only reachable through
     * the public field.
     */
    public List<String> getImage(){
        return images;
    }

    public List<Tag>getTags(){
        return tags;
    }
    public int getImg_num(){
        return this.img_num;
    }
    public String getPub_time(){
        return this.pub_time;
    }
    public String getShare_url(){
        return this.share_url;
    }
    public String getTitle(){
        return this.title;
    }
    public int getType(){
        return this.type;
    }
    public String getUrl(){
        return this.url;
    }

    public String getViews(){
        return this.views;
    }


    @Override
    public int getItemType() {
        // app_card is returned unchanged, so every distinct value is its own item type; for
        // example, app_card 4 reports type 4.
        return app_card;
    }
}
