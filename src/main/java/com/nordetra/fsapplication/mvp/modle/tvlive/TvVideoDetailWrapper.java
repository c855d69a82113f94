/*
 * Wraps a TV video detail with its counts, related videos and error fields.
 */
package com.nordetra.fsapplication.mvp.modle.tvlive;

import java.util.List;

/**
 * 电视视频详情
 */

public class TvVideoDetailWrapper {
    public int error_code;
    public TvVideoDetail data;
    public TvVideoCountInfo count;
    public List<RelateVideo> relate;
    public String error_msg;
}
