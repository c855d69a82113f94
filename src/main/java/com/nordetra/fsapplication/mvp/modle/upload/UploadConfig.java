/*
 * Groups an error code and message with a StsToken and a CosSetting.
 */
package com.nordetra.fsapplication.mvp.modle.upload;

/**
 * 网络上传配置model
 */
public class UploadConfig {
    public int error_code;
    public String error_msg;
    public StsToken STStoken;
    public CosSetting setting;
}
