/*
 * Serializable post content with author, video, counters, flags, location and reject state, plus
 * lists of images, topics, praises, comments and tip awards. Every list starts empty, so it is
 * non-null unless deserialization sets it.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import com.nordetra.fsapplication.mvp.modle.comment.Comment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PosterContent implements Serializable {

    public UserLevel user;
    public VideoBean video;
    public int plate_id;
    public String space_url;
    public boolean is_like;      //0没赞。1赞过
    public boolean is_tip;      //0没。1打赏过
    public boolean is_fav;
    public boolean follow;
    public long like;
    public long comment_num;
    public int model; // 1是 求助，2是 圈子
    public String content_url;
    public String share_url;
    public String url;
    public String create_time;
    public String lon;
    /**
     * Video id is a long, separate from the video object.
     */
    public long video_id;
    public int id;
    public int reward_content_prize;
    public String reason;
    public String button;
    public int type; // 0：文字、图集，1:视频，2:直播，3回播
    public int reject; // 0通过 1驳回

    /**
     * A long here, while NewPostDetail keeps cid as an int.
     */
    public long cid;

    //发布中的帖子显示用
    public boolean ops = true;
    public int create_uid;
    public int video_type;
    public String title;
    public String lat;
    public String address;
    public String content;

    public List<MultipleImage> image = new ArrayList<>();

    public List<Topic> topic = new ArrayList<>();

    public List<PraiseUser> praise = new ArrayList<>();

    public List<Comment> comment = new ArrayList<>();

    /**
     * Each tip is an Award record holding the coin amount and the user.
     */
    public List<Award> tip = new ArrayList<>();

}
