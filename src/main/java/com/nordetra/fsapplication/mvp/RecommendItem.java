/*
 * Public-field model of a recommended content item, filled by fastjson straight into its fields.
 * Its one method uses two text fields to decide whether a web section shows.
 */
package com.nordetra.fsapplication.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.nordetra.fsapplication.mvp.entity.SelectorEntity;
import com.nordetra.fsapplication.mvp.modle.Tag;

import java.util.ArrayList;

public class RecommendItem {
    public ArrayList<SelectorEntity> definition;
    public String share_url;
    public String content_url;
    public String wap_url;
    public String show_txt;
    public String copywriting;
    public String description_more;
    public long id;
    public String title;
    public String description;
    public String created;
    public String pub_time;
    public String duration;
    public String views;
    public String vid;
    public int loves;
    public String playtime;
    /**
     * Also filled from the video_image key.
     */
    @JSONField(alternateNames = "video_image")
    public String thumb;
    public String source_title;
    public String video_type;
    public String video;
    public ArrayList<Tag> tag;
    public int modelid;

    public String image;
    public long contentid;
    /**
     * True only when copywriting and description_more are both non-empty; a null or empty value in
     * either gives false.
     */
    public boolean isShowWeb() {
        return !TextUtils.isEmpty(copywriting) && !TextUtils.isEmpty(description_more);
    }
}
