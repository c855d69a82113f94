/*
 * Serializable set of author profile strings and ids attached to each Comment; of these fields,
 * Comment.getText reads only name.
 */
package com.nordetra.fsapplication.mvp.modle.comment;

import java.io.Serializable;

public class CommentUser implements Serializable {

    public String stat;
    public int id;
    public String pwd;
    public String name;
    public String phone;
    public String salt;
    public String score;
    public String comment_num;
    public String nickname;
    public String gender;
    public String intro;
    public String image;
    public String create_time;
    public int userid;


}
