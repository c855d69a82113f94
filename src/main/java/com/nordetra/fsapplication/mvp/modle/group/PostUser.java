/*
 * Post author with level, image, nickname, gender and score, carrying both an id and a userid
 * field.
 */
package com.nordetra.fsapplication.mvp.modle.group;

public class PostUser {
    public int tips;
    public String level;
    public String image;
    public String nickname;
    public int id;

    public String gender;
    public String score;
    public int userid;
}
