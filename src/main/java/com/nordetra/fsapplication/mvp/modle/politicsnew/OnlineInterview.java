/*
 * One interview entry with title, image, vid, loves and views counters, status flags, and an
 * updated value stored as a long.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

public class OnlineInterview {
    public int id;
    public String title;
    public String image;
    public int vid;
    public int pub;
    public int siteid;
    public int status;
    public int loves;
    public int views;
    public int stat;
    public long updated;
    public String updatedby;
}
