/*
 * Serializable user summary in which id, nickname, gender, image and desc are public, while authen
 * is private and this class gives it no accessor.
 */
package com.nordetra.fsapplication.mvp.modle.group;

public class UserInfo implements java.io.Serializable {

    public int id;
    public String nickname;
    public String gender;
    public String image;
    public String desc;

    private int authen;
}
