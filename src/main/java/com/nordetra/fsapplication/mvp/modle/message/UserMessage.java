/*
 * Adds uid, create_uid, name, cid, date, title, desc, image and a String id to the BaseMessage
 * fields.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class UserMessage extends BaseMessage {

    public String uid;
    public String create_uid;
    public String name;
    public int cid;
    public String date;
    public String title;
    public String desc;
    public String id;
    public String image;





}
