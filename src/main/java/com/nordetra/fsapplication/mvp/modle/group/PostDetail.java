/*
 * Serializable post record with author, plate, location, counters, and like, tip, fav and follow
 * flags. It also holds lists of images, topics, praises and comments, plus two client-side fields,
 * ops and isLiking.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import com.nordetra.fsapplication.mvp.modle.comment.Comment;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子详情
 */
public class PostDetail implements Serializable {

    public UserLevel user;
    public Plate plate;
    public int video_type;
    public String address;
    public String create_time;
    public int create_uid;
    public int plate_id;
    public String lon;
    public String lat;
    public String space_url;
    public boolean is_like;      //0没赞。1赞过
    public boolean is_tip;      //0没。1打赏过
    public boolean is_fav;
    public boolean follow;
    /**
     * The like count is a long, while is_like is the boolean flag.
     */
    public long like;
    public int id;
    public String content;
    public int model; // 1是 求助，2是 圈子
    public String share_url;
    public String title;
    public int top_plate_status; //是否推荐到圈子
    public int top_index_status; //是否推荐到首页

    public List<MultipleImage> image; //图片

    public List<CityTopic> topic; //话题

    public List<PraiseUser> praise; //获赞

    public List<Comment> comment; //评论

    //发布中的帖子显示用
    public boolean ops = true;
    /**
     * Comment count held as a long.
     */
    public long comment_num;
    /**
     * Client-side flag that starts false and is not part of the post data fields.
     */
    public boolean isLiking = false;

}
