package com.nordetra.fsapplication.app;

/**
 * Where a page asks to be shared.
 */
public enum SharePlatform {
    WECHAT,
    WECHAT_TIMELINE,
    QQ,
    WEIBO
}
