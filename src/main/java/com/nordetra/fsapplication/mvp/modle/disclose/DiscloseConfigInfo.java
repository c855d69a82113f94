/*
 * Pairs the disclose configuration settings with the current user's info.
 */
package com.nordetra.fsapplication.mvp.modle.disclose;

/**
 * 携带配置信息
 */
public class DiscloseConfigInfo {
    public DiscloseConfigSetting setting;
    public DiscloseConfigUserInfo user;
}
