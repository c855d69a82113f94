/*
 * Post detail with author, counters, like and fav flags, media and location fields, tags, review
 * status and ad data for ad entries.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import com.alibaba.fastjson.annotation.JSONField;
import com.nordetra.fsapplication.mvp.modle.AdvLiveData;
import com.nordetra.fsapplication.mvp.modle.Tag;

import java.util.List;

/**
 * 帖子详情
 */
public class NewPostDetail {
    public String title;
    public String share_url;
    public String space_url;
    public String create_time;
    public int create_uid;
    public int plate_id;
    public PostUser user;

    public int cid;

    /**
     * Kept as a string here, while AskItem holds its request_id as a long.
     */
    public String request_id;

    public int comment_num;
    public boolean is_fav;
    public boolean is_like;
    public int fav;
    public int like;
    public int id;
    public String url;
    public String thumb;
    public int topic_id;
    public String reason;
    public String content;
    public boolean reject;
    public String address;
    public String video_url;
    public int live_type;
    public int image_width;
    public int image_height;

    public int modelid;//模型 ID
    public int cid_type;//0：普通栏目 1：推荐栏目 2:推荐内容 3:其他
    public int adv_type;//1:广告 3:广告最后一帧
    public AdvLiveData adv_data;

    //图片、视频、直播、直播回播
    public int video_type;

    /**
     * Deserialization fills this field from either image_cover or adv_image.
     */
    @JSONField(name = "image_cover", alternateNames = {"adv_image"})
    public String image_cover;
    public List<Tag> tags;
    /**
     * Latitude and longitude arrive as strings, not numbers.
     */
    public String lat;
    public String lon;
    public int status;// 帖子状态：0 待审核 1 已通过 2 已拒绝

    public int top_plate_status;//是否推荐到 0没推，1推了
    public int top_index_status;//是否推荐到 0没推，1推了
}
