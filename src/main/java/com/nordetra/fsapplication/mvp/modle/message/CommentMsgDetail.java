/*
 * Has the same fields as CommentDetail minus share_url, space_url, del and del_msg, and the two
 * classes share no base class.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class CommentMsgDetail {

    public int id;
    public String date;
    public int status;
    public String msg;

    public CommentMsg comment;
    public User user;
    public Content content;


}
