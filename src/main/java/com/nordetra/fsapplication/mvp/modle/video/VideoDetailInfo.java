/*
 * Detailed video record read by fastjson, where alternate key names let one class read payloads
 * that name the same value differently. Cover width and height arrive as text and are parsed each
 * time they are read; getPercentHeight scales a caller's width by their ratio to give a display
 * height.
 */
package com.nordetra.fsapplication.mvp.modle.video;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.nordetra.fsapplication.mvp.modle.AdvLiveData;

import java.util.List;

public class VideoDetailInfo {
    public int id;

    public boolean is_like;
    public boolean is_fav;

    /**
     * Also accepts des as the JSON key for this value.
     */
    @JSONField(name = "content", alternateNames = "des")
    public String content;

    public int like;

    public VideoAuthor user;

    public String cover_w;
    public String cover_h;

    /**
     * Returns the width unchanged unless both parsed cover sides are positive.
     */
    public int getPercentHeight(int width) {
        int height = width;
        if (getCover_w() > 0 && getCover_h() > 0) {
            // Multiplying before dividing keeps the fraction: width 1080 with cover 720 by 1280
            // gives 1080*1280/720 = 1920, whereas 1280/720 first would give 1 and so 1080.
            height = width * getCover_h() / getCover_w();
        }
        return height;
    }

    /**
     * Empty cover_w yields 1; with an empty cover_h the percent height stays equal to width. Non-numeric text
     * throws NumberFormatException.
     */
    public int getCover_w() {
        return TextUtils.isEmpty(cover_w) ? 1 : Integer.parseInt(cover_w);
    }

    public int getCover_h() {
        return TextUtils.isEmpty(cover_h) ? 0 : Integer.parseInt(cover_h);
    }

    /**
     * Also accepts video_url as the JSON key.
     */
    @JSONField(name = "video", alternateNames = {"video_url"})
    public String video;

    /**
     * Also accepts image as the JSON key.
     */
    @JSONField(name = "cover", alternateNames = {"image"})
    public String cover;

    public int status;

    public String share;

    public int aid;
    public int cid;
    public int modelid;

    public int cid_type;
    public int live_type;
    public int adv_type;
    public AdvLiveData adv_data;

    public int bind;
    public String author;

    public int comment;

    public int comment_tourist;

    public static class TopicTag {
        public String img;
        public String title;
        public String desc;
    }

    public String title;
    public String url;


    /**
     * Also accepts tag as the JSON key; this list uses the other Tag class, not the single tag
     * field below.
     */
    @JSONField(name = "tags", alternateNames = "tag")
    public List<com.nordetra.fsapplication.mvp.modle.Tag> tags;

    /**
     * The video package's own Tag, not the list element type above.
     */
    public Tag tag;

    public String views;

    public RewardInfo reward;

    /**
     * Read from the JSON key ip_attribution.
     */
    @JSONField(name = "ip_attribution")
    public String ipAddress;

    public int by_img;

    public String request_id;
}
