/*
 * Holds the code values that the client sends for content, channel, report, points and
 * subscription types, together with add and cancel operation codes. Most are Strings, but the
 * LIVE_TYPE group is int. Values repeat across groups and sometimes within one group, so a code
 * only has meaning alongside the parameter or group it belongs to.
 */
package com.telvalix.shrmt.android.net.constant;

public interface RequestTypeConstant {
    /**
     * 新闻
     */
    String CONTENT_TYPE_NORMAL = "1";
    /**
     * CMS文章
     */
    String CONTENT_TYPE_CMS  = "2";
    /**
     * 视频
     */
    String CONTENT_TYPE_VIDEO = "3";
    /**
     * 融媒号
     */
    String CONTENT_TYPE_RMH = "4";
    String CONTENT_TYPE_WECHAT_JZ = "10";
    /**
     * Has the same value "1" as CONTENT_TYPE_NORMAL, so the two cannot be told apart by value, and
     * a switch using both as case labels would not compile.
     */
    String CONTENT_TYPE_COMMUNITY = "1";

    /**
     * Each action pair uses "1" to add and "2" to cancel; comment, praise and subscription follow
     * the same pattern.
     */
    String COLLECTION_TYPE = "1";
    String COLLECTION_TYPE_CANCEL = "2";

    String COMMENT_TYPE = "1";
    String COMMENT_TYPE_CANCEL = "2";

    String PRAISE_TYPE = "1";
    String PRAISE_TYPE_CANCEL = "2";

    /**
     * 普通频道
     */
    String CHANNEL_TYPE_NORMAL = "1";
    /**
     * 轮播频道
     */
    String CHANNEL_TYPE_BANNER = "2";
    /**
     * 视频频道
     */
    String CHANNEL_TYPE_VIDEO = "3";
    /**
     * 融媒号频道
     */
    String CHANNEL_TYPE_RMH = "4";

    String CHANNEL_ID = "1";
    String CHANNEL_SUB_ID = "2";
    String CHANNEL_TERMINAL_ID = "3";

    /**
     * CMS文章
     */
    String REPORT_TYPE_CMS = "2";
    /**
     * 评论
     */
    String REPORT_TYPE_COMMENT = "3";

    /**
     * 爆料
     */
    String REPORT_TYPE_COMMUNITY = "1";
    /**
     * 直播
     */
    String REPORT_TYPE_LIVE = "4";

    /**
     * 签到
     */
    String INTEGRAL_TYPE_SIGN = "1";
    /**
     * 阅读
     */
    String INTEGRAL_TYPE_READ = "2";
    /**
     * 视频
     */
    String INTEGRAL_TYPE_VIDEO = "3";
    /**
     * 邀请码
     */
    String INTEGRAL_TYPE_INVITATION_CODE  = "4";
    /**
     * 爆料
     */
    String INTEGRAL_TYPE_BAO_LIAO = "5";
    /**
     * 收藏
     */
    String INTEGRAL_TYPE_COLLECTION = "6";
    /**
     * 订阅
     */
    String INTEGRAL_TYPE_SUBSCRIPTION = "10";
    /**
     * 评论
     */
    String INTEGRAL_TYPE_COMMENT = "8";
    /**
     * 直播
     */
    String INTEGRAL_TYPE_LIVE = "11";
    /**
     * 分享
     */
    String INTEGRAL_TYPE_SHARE = "9";

    String SUBSCRIPTION_TYPE = "1";
    String SUBSCRIPTION_TYPE_CANCEL = "2";

    String SUBSCRIPTION_CHANNEL = "3";
    String SUBSCRIPTION_RECOMMEND = "2";
    String SUBSCRIPTION_LIVE = "4";

    String MEDIA_TYPE_VIDEO = "30";
    String MEDIA_TYPE_RADIO = "31";

    /**
     * These are ints, unlike the String codes around them, so they cannot be compared directly
     * with a String type parameter.
     */
    int LIVE_TYPE_YI_DONG = 1;
    int LIVE_TYPE_MING_XING = 2;
    int LIVE_TYPE_WANG_HONG = 3;

    String ANDROID = "2";
}
