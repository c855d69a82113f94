/*
 * Counts plus the like and favourite flags for a TV video.
 */
package com.nordetra.fsapplication.mvp.modle.tvlive;

public class TvVideoCountInfo {
    public int comment;
    public int like;
    public int comment_num;
    public boolean is_like;
    public boolean is_fav;
}
