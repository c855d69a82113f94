/*
 * Live index data: live categories, channels and live items.
 */
package com.nordetra.fsapplication.mvp.modle.tvlive;

import java.util.List;

public class TvLiveIndexInfo {
    public List<LiveCateEntity> live_cate;
    public List<Channel> channel;
    public List<LiveItem> live;
}
