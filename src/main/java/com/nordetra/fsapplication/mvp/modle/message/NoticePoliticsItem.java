/*
 * Holder for one item with depart_name, user, content, msg, status, rid, id, date and create_time.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class NoticePoliticsItem {

    public int id;
    public String date;
    public String depart_name;
    public int status;
    public String user;
    public String create_time;
    public int rid;
    public String msg;
    public String content;


}
