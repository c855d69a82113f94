/*
 * Holder for one entry with id, url, msg, rid and date, with no logic.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class MeetingList {

    public int id;
    public String url;
    public String msg;
    public int rid;
    public String date;


}
