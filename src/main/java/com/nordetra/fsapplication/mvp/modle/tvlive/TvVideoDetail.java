/*
 * TV video detail adding duration, poster, name, thumb, video and tid to BaseDetail.
 */
package com.nordetra.fsapplication.mvp.modle.tvlive;

import com.nordetra.fsapplication.mvp.modle.detail.BaseDetail;

/**
 * 电视视频详情
 */

public class TvVideoDetail extends BaseDetail {
    public String duration;
    public String poster;
    public String name;
    public String thumb;
    public String video;
    public int tid;
}
