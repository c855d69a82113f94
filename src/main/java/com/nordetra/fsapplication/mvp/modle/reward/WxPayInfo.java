/*
 * Wraps a WeChat pay reply: error code, message and response data.
 */
package com.nordetra.fsapplication.mvp.modle.reward;

public class WxPayInfo {
    public int errorCode;
    public String errorMsg;
    public WxResponseData responseData;
}
