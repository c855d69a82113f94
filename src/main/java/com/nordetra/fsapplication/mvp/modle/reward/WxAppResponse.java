/*
 * WeChat app-pay parameters; timestamp is a long while every other field is a string.
 */
package com.nordetra.fsapplication.mvp.modle.reward;

public class WxAppResponse {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public long timestamp;
    public String packagestr;
    public String sign;
}
