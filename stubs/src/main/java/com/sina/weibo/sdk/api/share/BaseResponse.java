// Stand-in for the old Sina Weibo SDK's BaseResponse (the 3.x/4.x SDK is not served; the served 11.x has another
// API), written from this project's callers.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
