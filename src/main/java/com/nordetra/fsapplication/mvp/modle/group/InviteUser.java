/*
 * User who can be invited, with is_invited marking whether they already are.
 */
package com.nordetra.fsapplication.mvp.modle.group;

public class InviteUser {
    public int uid;
    public String name;
    public String image;
    public String nickname;
    public boolean is_invited;
}
