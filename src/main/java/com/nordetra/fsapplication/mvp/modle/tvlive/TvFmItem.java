/*
 * One channel page entry for TV or FM content.
 */
package com.nordetra.fsapplication.mvp.modle.tvlive;

/**
 * 频道分页自动
 */

public class TvFmItem {
    public int id;
    public String name;
    public String addr;
    public int type;//类型 1是tv,0是fm
    public String desc;
    public String time;
    public String thumb;
    public String duration;
    public String poster;
    public String create_time;
    /**
     * Starts false for each new item and changes only when code sets it.
     */
    public boolean isPause = false;
}
