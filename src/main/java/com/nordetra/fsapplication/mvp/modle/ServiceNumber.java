/*
 * Profile record for a service number: user id, nickname, integer sex, photo, an integer follow
 * flag and a follower count kept as a string. It can be built empty and filled through setters, or
 * filled in one step through the full constructor. The getters return the fields unchanged.
 */
package com.nordetra.fsapplication.mvp.modle;

public class ServiceNumber {

    private long userid;
    private String nickname;
    private int sex;
    private String photo;
    private int is_follow;
    private String follow_number;

    /**
     * Leaves every field at its default, 0 for numbers and null for strings, so the values must
     * come from the setters.
     */
    public ServiceNumber() {
    }

    public ServiceNumber(long userid, String nickname, int sex, String photo, int is_follow, String follow_number) {
        this.userid = userid;
        this.nickname = nickname;
        this.sex = sex;
        this.photo = photo;
        this.is_follow = is_follow;
        this.follow_number = follow_number;
    }

    public String getFollow_number() {
        return follow_number;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public int getSex() {
        return sex;
    }

    public long getUserid() {
        return userid;
    }

    public void setFollow_number(String follow_number) {
        this.follow_number = follow_number;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }
}
