/*
 * Holds a User, status, date, a CommentMsg and a Content.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class Love {

    public User user;
    public int status;
    public String date;
    public CommentMsg comment;
    public Content content;


}
