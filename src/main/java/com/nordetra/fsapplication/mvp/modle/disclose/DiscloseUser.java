/*
 * Author of a disclose item or reply: id, names, gender, avatar image, follow flag and identity.
 */
package com.nordetra.fsapplication.mvp.modle.disclose;

/**
 * 投诉用户信息
 */
public class DiscloseUser {
    public int id;
    public String name;
    public String nickname;
    public String gender;
    public String image;
    public int follow;
    public String identity;
}
