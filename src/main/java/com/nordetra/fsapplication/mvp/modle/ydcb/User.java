/*
 * Author profile: nickname, level, avatar image and numeric id.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

public class User {
    public String nickname;
    public String level;
    public String image;
    public long id;

}
