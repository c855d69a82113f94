/*
 * Adds id, a delete flag, content, live, url, rid, reject and status to the BaseMessage fields.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class NoticeMessage extends BaseMessage {

    public int id;
    public boolean delete;
    public String content;
    public int live;
    public String url;

    public int rid;
    public int reject;
    public int status;

}
