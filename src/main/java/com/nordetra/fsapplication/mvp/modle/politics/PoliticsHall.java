/*
 * Record of one item in the older hall listing, with title, text, images, reply, status, support
 * and department, plus isOn, time_status and use_time.
 */
package com.nordetra.fsapplication.mvp.modle.politics;

import com.nordetra.fsapplication.mvp.modle.group.MultipleImage;

import java.util.List;

public class PoliticsHall {
    public int id;
    public String title;
    public String content;
    public String time;
    public String reply;
    public String dispatch_time;
    public List<MultipleImage> image;
    public int is_private;
    public int status;
    public int support;
    public int per;
    public String depart_name;
    public int depart_id;
    public String user_name;
    public int type;
    public String create_time;

    /**
     * isOn is a boolean here but an int in PoliticsHallInfo; it stays false when never set.
     */
    public boolean isOn;
    public int time_status;
    public String use_time;
}
