/*
 * Content entry for a subscription list, with ids, titles, images, source details, publication
 * data, engagement counters, sharing fields and an attached user record. Some counts and times are
 * strings while others are ints or longs, so callers must convert according to each field's type.
 */
package com.nordetra.fsapplication.mvp.modle;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

import java.util.List;

public class SubscribeItem implements MultiItemEntity {

    public long contentid;
    public long catid;
    public int siteid;
    public String url;
    public String title;
    public String thumb;
    public String image;
    public String sourceid;
    public String source_title;
    public String source_link;
    public String tag;
    public String unpublished;
    public int is_recommend;
    public int allowcomment;
    public String is_comment;
    public String created;
    public long published;
    public String publishedby;
    public String createdby;
    public String views;
    public int shares;
    public int comments;
    public int comments_ops;
    public int loves;
    public int pv;
    public String tags;
    public int favs;
    public int note;
    public String published_des;
    public int modelid;
    public int news_show;
    public String duration;
    public int app_card;
    public String share_url;
    public int img_num;
    public String addon_text;
    public List<String> images;
    public SubscribeUser user;

    /**
     * The view type is the app_card value from the data, as in SearchDetail, not a fixed code.
     */
    @Override
    public int getItemType() {
        return app_card;
    }

    /**
     * Static nested user record with id, name, avatar image, nickname and realname.
     */
    public static class SubscribeUser {
        public int id;
        public String name;
        public String image;
        public String nickname;
        public String realname;
    }
}
