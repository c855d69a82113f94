/*
 * Describes one message: its sender, id, text, timestamp, two image URLs, a type code, and flags
 * for whether it comes from the other party and whether it is current. Most members are plain
 * accessors. getMax_image falls back to the small image, and isTxtType and isPicType read the type
 * code.
 */
package com.nordetra.fsapplication.mvp.modle;

import android.text.TextUtils;

import com.nordetra.fsapplication.mvp.modle.personal.User;

/**
 * 用于私信列表详情
 *
 */

public class MsgDetailEntity {

    private String max_image;
    private String create_time;
    private User user;
    private long id;
    private boolean is_other;
    private String content;
    private int type;

    private boolean is_current;

    public boolean isIs_current() {
        return is_current;
    }

    public void setIs_current(boolean is_current) {
        this.is_current = is_current;
    }

    /**
     * Returns max_image unless it is null or empty, and returns min_image in that case. For
     * example, max_image "" and min_image "a.jpg" gives "a.jpg". The result is still null when
     * both are unset.
     */
    public String getMax_image() {
        return TextUtils.isEmpty(max_image) ? min_image : max_image;
    }

    private String min_image;

    public String getMin_image() {
        return min_image;
    }

    public void setMin_image(String min_image) {
        this.min_image = min_image;
    }

    public String getCreate_time() {
        return create_time;
    }

    public User getUser() {
        return user;
    }

    public long getId() {
        return id;
    }

    public boolean isIs_other() {
        return is_other;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public void setMax_image(String max_image) {
        this.max_image = max_image;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_other(boolean is_other) {
        this.is_other = is_other;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Type 1 means text and type 2 means picture. Any other value makes both checks false.
     */
    public boolean isTxtType() {
        return type == 1;
    }

    public boolean isPicType() {
        return type == 2;
    }

}
