/*
 * Serializable topic holder with title, color, image, describe, join_num, post_num, a follow flag
 * and its owner as a UserInfo.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.io.Serializable;

public class Topic implements Serializable {

    public int id;
    public String title;
    public UserInfo owner;
    public String color;
    public String image;
    public String describe;
    public int join_num;
    public int post_num;
    public boolean follow;

}
