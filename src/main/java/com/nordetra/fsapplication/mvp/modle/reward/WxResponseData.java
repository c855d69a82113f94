/*
 * Pairs the notify URL with the app-pay parameters in WxAppResponse.
 */
package com.nordetra.fsapplication.mvp.modle.reward;

public class WxResponseData {
    public String notify_url;
    public WxAppResponse app_response;
}
