/*
 * A collected live item with share link, views and display tags.
 */
package com.nordetra.fsapplication.mvp.modle.tvlive;

import java.util.List;

public class CollectLiveItem {//直播
    public String share_url;
    public String title;
    public String image;
    public String views;
    public int id;
    public int status;//0未开始 1播放中 2回顾（完成）
    public List<LiveTag> tags;

}
