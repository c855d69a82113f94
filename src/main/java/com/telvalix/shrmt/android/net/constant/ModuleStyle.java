package com.telvalix.shrmt.android.net.constant;

/**
 * Style codes are compared as exact strings, so "3.00" and "3.0" are different styles.
 */
public interface ModuleStyle {
    /**
     * 网站板块 -> 推荐位
     */
    String MODULE_STYLE_RE_MEN_TUI_JIAN = "3.01";
    /**
     * 网站板块 -> Banner
     */
    String MODULE_STYLE_BANNER = "3.00";
    /**
     * Keep this value distinct from the other codes; no two styles here share one.
     */
    String MODULE_STYLE_GNG_GAO = "3.10";
    /**
     * 网站移动端 -> 新闻列表
     */
    String MODULE_STYLE_NEWS_LIST = "5.01";
    /**
     * 网站移动端 -> 视频列表
     */
    String MODULE_STYLE_VIDEO_LIST = "5.05";
    /**
     * 网站移动端 -> 头条直播（直播：图文混排滚动列表）
     */
    String MODULE_STYLE_LIVE_LIST_1 = "5.00";
    /**
     * 网站移动端 -> 焦点直播（直播：焦点区块样式）
     */
    String MODULE_STYLE_LIVE_LIST_2 = "7.01";
    /**
     * 网站移动端 -> 话题
     */
    String MODULE_STYLE_TOPIC_LIST = "6.00";
    /**
     * 网站移动端 -> 订阅(选择订阅)
     */
    String MODULE_STYLE_SUBSCRIPTION_PLATFORM = "8.00";
}
