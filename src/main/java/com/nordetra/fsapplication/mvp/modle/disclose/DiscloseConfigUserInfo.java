/*
 * User id, nickname and phone carried with the disclose configuration.
 */
package com.nordetra.fsapplication.mvp.modle.disclose;

/**
 * 用户信息
 */
public class DiscloseConfigUserInfo {
    public int userid;
    public String nickname;
    public String phone;
}
