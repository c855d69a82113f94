/*
 * Channel page response with tvfm, tags and the TvFmItem list.
 */
package com.nordetra.fsapplication.mvp.modle.tvlive;

import java.util.List;

public class ChannelList {
    public int error_code;
    public Channel tvfm;//这里面包含了最新的频道
    public List<Tag> tags;
    public List<TvFmItem> list;
}
