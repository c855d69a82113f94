/*
 * Holds one stored video or notice record, as used by LiveItemInfo. Its time values are mixed,
 * with string kai_time and duration beside long createTime and start_time, and its sizes are an
 * int memsize and a long fileSize.
 */
package com.nordetra.fsapplication.ydzb.data.model;

public class LiveRecordInfo {
    public int id;
    public String title;
    public int lor;
    public int memsize;
    public String cover;
    public String background;
    public String share_url;
    public String content;
    public String notice_content;
    public String videoId;

    public String play_url;
    public String play_url_flv;
    public String kai_time;
    public String duration;
    public int thumbup;
    public long createTime;
    public String roomnum;
    public int file_type;

    public String uid;
    public String name;
    public long fileSize;
    public long start_time;
}
