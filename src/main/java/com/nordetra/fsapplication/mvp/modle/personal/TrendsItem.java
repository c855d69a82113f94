/*
 * Describes one trend entry as a single flat type, with fields for content, images, cut images,
 * video, live play links, room number and host.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import com.nordetra.fsapplication.mvp.modle.tvlive.Tag;

import java.util.ArrayList;

public class TrendsItem {

    public int id;
    public String title;
    public String image;
    public int thumbup;
    public int lor;
    public int memsize;
    public String date;
    public int month;
    public int day;
    public String gender;
    public String share_url;
    public int type;
    public String space_url;
    public String roomnum;
    public String play_url;
    public String play_url_flv;
    public String cover;
    public String live_id;
    public String status;
    public String kai_time;
    public String duration;
    public String wap_url;
    public int file_type;
    public String video;
    public String content;
    public int year;
    public int bind;
    public String host_uid;
    public long created;
    public int modelid;

    public ArrayList<String> images;
    /**
     * This is separate from TrendsDayItem.isShowTime, so each item carries its own time flag.
     */
    public boolean showTime;
    public ArrayList<String> cut_images;
    /**
     * This Tag comes from the tvlive package, not the Tag type that Article and Detial use.
     */
    public Tag tag;
}
