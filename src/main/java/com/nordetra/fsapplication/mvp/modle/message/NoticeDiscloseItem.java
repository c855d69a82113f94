/*
 * Holder for one item with content, user, status, date, desc, rid, id, create_time and msg, with
 * no logic.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class NoticeDiscloseItem {

    public String content;
    public String user;
    public int status;
    public String date;
    public String desc;
    public int rid;
    public int id;
    public String create_time;
    public String msg;


}
