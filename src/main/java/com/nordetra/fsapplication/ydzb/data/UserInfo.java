/*
 * Holds a user's identifier, nickname, userSig, image and pwd as plain strings.
 */
package com.nordetra.fsapplication.ydzb.data;

public class UserInfo {

    public String identifier;
    public String nickname;
    public String userSig;
    public String image;
    public String pwd;
}
