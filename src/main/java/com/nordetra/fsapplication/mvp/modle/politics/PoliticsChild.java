/*
 * Record of one submitted item with sender, text, images, time strings, department, status values
 * and rating, and no logic.
 */
package com.nordetra.fsapplication.mvp.modle.politics;

import com.nordetra.fsapplication.mvp.modle.group.MultipleImage;

import java.util.List;

/**
 * PoliticsDetail in this package extends this class, so renaming a field here changes both.
 */
public class PoliticsChild {
    public int id;
    public String phone_number;
    public String content;
    public String appoint;
    public List<MultipleImage> image;
    public String create_time;
    public String update_time;
    public String push_time;
    public String use_time;
    public int depart_id;
    public String depart_name;
    public int is_private;
    public int status;
    public int time_status;
    /**
     * score is a float, while per and support are ints.
     */
    public float score;
    public int per;
    public int support;
    public boolean is_appoint;
    public String nickname;
    public int uid;
    public boolean show_del;
}
