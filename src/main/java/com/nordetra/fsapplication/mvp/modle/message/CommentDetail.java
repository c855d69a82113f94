/*
 * Comment record that holds a CommentMsg, its User and a Content, plus status, del/del_msg and the
 * share_url/space_url strings.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class CommentDetail {

    public int id;
    public String date;
    public int status;
    public String msg;
    public String share_url;
    public String space_url;

    public int del;
    public String del_msg;

    public CommentMsg comment;
    public User user;
    public Content content;


}
