/*
 * Holds one feed entry built from JSON, with nested room, host, video and notice objects plus
 * display fields such as its tags and the adv_type and adv_data fields.
 */
package com.nordetra.fsapplication.ydzb.data.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.nordetra.fsapplication.mvp.modle.AdvLiveData;
import com.nordetra.fsapplication.mvp.modle.Tag;

import java.util.List;

public class LiveItemInfo {
    public long cid;
    public int cid_type;
    /**
     * Both fastjson and Gson map the JSON key live_info to this field, so either parser fills
     * mLiveRoomInfo.
     */
    @JSONField(name = "live_info")
    @SerializedName("live_info")
    public LiveRoomInfo mLiveRoomInfo;
    /**
     * Only fastjson is given an explicit name here, but the field name already matches uid_info,
     * so Gson maps it by name as well.
     */
    @JSONField(name = "uid_info")
    public LiveHostInfo uid_info;

    /**
     * The JSON key vod_info goes into video_info under both parsers. If the field is renamed, both
     * annotations must stay in place.
     */
    @JSONField(name = "vod_info")
    @SerializedName("vod_info")
    public LiveRecordInfo video_info;
    @JSONField(name = "notice_info")
    @SerializedName("notice_info")
    public LiveRecordInfo notice_info;

    public int adv_type;
    public int id;
    public String url;
    public int status;
    public String title;
    public String content;
    public int live_type;
    public AdvLiveData adv_data;
    public List<Tag> tags;
    public int modelid;
    public String image;

}
