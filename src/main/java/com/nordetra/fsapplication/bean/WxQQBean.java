/*
 * A mutable Serializable holder of an openid, a nickname and a head image URL, filled through
 * setters and able to travel in an Intent or Bundle.
 */
package com.nordetra.fsapplication.bean;

import java.io.Serializable;

/** A WeChat/QQ account as its sign-in returns it. */
public class WxQQBean implements Serializable {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    /**
     * headimgurl has the same name as the field in UserBean.DataBean.
     */
    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
