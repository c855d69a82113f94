/*
 * Adds id, a String status, a CommentMsg and its User to the BaseMessage fields.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class CommentMessage extends BaseMessage {

    public String id;
    public CommentMsg comment;
    public User user;
    public String status;


}
