/*
 * Serializable result of a login: the user, an error code and message, two server-provided strings
 * and an AuthResult.
 */
package com.nordetra.fsapplication.mvp.modle;

import cn.markmjw.platform.login.AuthResult;

import com.nordetra.fsapplication.mvp.modle.personal.User;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    public User user;
    public int error_code;
    public String error_msg;
    public String is_invite_prize;//是否可以填写邀请码，如果点过奖励填写邀请码,改字段是0,否则是1
    public String score_url;//积分界面的规则链接，根据存在与否，决定是否显示规则入口
    public AuthResult auth;

    @Override
    public String toString() {
        // Shows only the user, so the error fields and the auth result stay out of its output.
        return "LoginInfo{" +
                "user=" + user +
                '}';
    }
}
