// Stand-in for the old Sina Weibo SDK's WeiboException (the 3.x/4.x SDK is not served; the served 11.x has another
// API), written from this project's callers.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
