/*
 * Common fields shared by the detail payloads that extend it, including author and share link.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

public class BaseDetail {

    public long id;
    public String title;
    public String desc;
    public String image;
    public String subtitle;
    public String create_time;
    public int workflow_step;
    public User user;
    public String share_url;

}
