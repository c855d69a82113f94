/*
 * Public-field account record holding error fields, identifiers and media details.
 */
package com.nordetra.fsapplication.mvp.entity;

public class SubUserInfo {
    public boolean disabled;
    public int error_code;
    public String error_msg;
    public String username;    // 媒体名称
    public String name;    // 名称
    public String sessionid;    // sessionid
    public int userid;    // 用户id   会员系统
    public int siteid;
    public int catid;
    public int watermark;    // 水印
    public int type;

    /**
     * Prints only username and sessionid; every other field, photo included, is left out.
     */
    @Override
    public String toString() {

        return "SubUserInfo{" +
                "username='" + username + '\'' +
                ", sessionid='" + sessionid + '\'' +
                '}';
    }

    public String photo;    // 用户头像
}
