/*
 * Holder for one entry with id, rid, msg, content, detail, user, date and create_time, with no
 * logic.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class PoliticsList {

    public String date;
    public int id;
    public int rid;
    public String msg;
    public String content;
    public String create_time;
    public String detail;
    public String user;


}
