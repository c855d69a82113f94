/*
 * Describes a liked comment: its target, author, publish time, text and space link.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

public class LikeComment {

    public int id;
    public LikeCommentTarget title;
    public LikeCommentUser user;
    public String pub_time;
    public String content;
    public String space_url;


}
