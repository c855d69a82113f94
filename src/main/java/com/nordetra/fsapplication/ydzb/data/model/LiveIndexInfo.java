/*
 * Holds an index listing reply. The live, notice and vod lists all use LiveItemInfo, while
 * recommend holds LiveHostInfo entries, alongside max_id and counts.
 */
package com.nordetra.fsapplication.ydzb.data.model;

import java.util.List;

public class LiveIndexInfo {
    public int max_id;
    public int error_code;
    public String error_msg;
    public String text;
    public int allow;
    public int live_count;
    public List<LiveItemInfo> live;
    public List<LiveItemInfo> notice;
    public List<LiveItemInfo> vod;
    public List<LiveHostInfo> recommend;
}
