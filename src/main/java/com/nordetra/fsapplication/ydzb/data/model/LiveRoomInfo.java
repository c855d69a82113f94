/*
 * Holds a flat room description read from JSON: its ids, cover and background images, play and
 * video URLs, tags, int counters and timing fields.
 */
package com.nordetra.fsapplication.ydzb.data.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.nordetra.fsapplication.mvp.modle.Tag;

import java.util.List;

public class LiveRoomInfo {
    public String live_id;
    public String groupid;
    public String host_uid;
    /**
     * Fastjson fills cover from the key cover, image or video_image. Gson has no alias here, so it
     * reads only the key cover.
     */
    @JSONField(alternateNames = {"image", "video_image"}, name = "cover")
    public String cover; //直播封面
    public String notice_content;   //直播通知
    public String share_url;    //直播分享地址
    public List<Tag> tags;
    public String content;
    public String title;
    public String type;
    public int adv_type;
    public int id;
    public String kai_time;
    public String video_url;

    public int cid; //  直播间分类
    public int lor;
    public int memsize;
    public int modelid;
    public int thumbup;

    public String background; //直播间背景图

    public String play_url;
    public String play_url_flv;
    public String file_id;
    public String roomnum;
    public long start_time;
    public int file_type;

}
