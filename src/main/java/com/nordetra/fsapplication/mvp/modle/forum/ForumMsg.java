/*
 * One forum notice message with every field held as a string, including sender, category, author,
 * note and subject.
 */
package com.nordetra.fsapplication.mvp.modle.forum;

public class ForumMsg {

    public String uid;
    public String rowid;
    public String id;
    public String dateline;
    public String fromNum;
    public String from_id;
    public String from_idtype;
    public String category;
    public String style; //消息高亮
    public String type;
    public String authorid;
    public String author;
    public String note;

    public String subject;
}
