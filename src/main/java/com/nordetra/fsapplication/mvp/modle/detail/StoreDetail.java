/*
 * Extends BaseDetail with a tag, an owner uid, extension info, images, related entries, comments,
 * a channel name and a count. Nested types describe each list entry. comment reuses Comment, so
 * each entry can be rendered with Comment.getText.
 */
package com.nordetra.fsapplication.mvp.modle.detail;

import com.nordetra.fsapplication.mvp.modle.comment.Comment;

import java.io.Serializable;
import java.util.List;

public class StoreDetail extends BaseDetail {

    public String tag;
    public long uid;

    public ExtendInfo extend;

    public List<StoreImage> images;

    public List<StoreStrage> recom;

    public List<Comment> comment;

    public String chan_name;

    public int counts;


    public static class StoreStrage implements Serializable {

        public String chan_name;
        public int cate;
        public int id;
        public int type;
        public int cid;
        public String title;
        public String views;
        public String tag;
        public int love;
        public int create_uid;
        public String desc;
        public String merchant_title;
        public int merchant_id;
        public String distance;
        public String image;
        public String share_url;
        public User user;

    }


    /**
     * Coordinates lon and lat are kept as strings, as is price.
     */
    public static class ExtendInfo {

        public String price;
        public String tel;
        public String lon;
        public String address;
        public String lat;
        public String business_hours;
        public List<String> label;
    }

    public static class StoreImage implements Serializable {

        public int id;
        public String image;
        public int mid;
        public int sort;
    }


    /**
     * Declaring User here hides BaseDetail.User inside this class, so StoreStrage.user has this
     * shape, with realname and no gender or level.
     */
    public static class User implements Serializable {

        public String nickname;
        public String userid;
        public String front_uid;
        public String image;
        public String id;
        public String realname;
    }
}
