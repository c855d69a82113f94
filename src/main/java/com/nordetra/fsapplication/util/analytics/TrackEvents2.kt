/*
 * Builds named analytics events from typed arguments. Each public method fills a property map with
 * fixed snake_case keys and hands it to the private track helper, which sends it through
 * TrackManager.trackEvent addressed to the AppLogTracker handler with no page. Every argument is
 * stored as given, so null strings and Boolean flags become map values. Event ids come from the
 * constants near the end, and @JvmStatic lets Java callers use the methods without going through
 * INSTANCE.
 */
package com.nordetra.fsapplication.util.analytics

import com.garlevel.tracker.TrackManager

object TrackEvents2 {

    /**
     * Sends EVENT_ART_BUTTON_TAB with the single property button_name; a null name is kept as a
     * null value.
     */
    @JvmStatic
    fun trackArtButtonTab(buttonName: String?) {
        track(EVENT_ART_BUTTON_TAB) {
            it["button_name"] = buttonName
        }
    }

    /**
     * 内容评论
     */
    @JvmStatic
    fun trackContentComment(contentName: String?, contentId: String?, contentClassify: String?, publishTime: String?) {
        // The comment, favorite and like events send the same four keys in the same form; only the
        // event id differs between them.
        track(EVENT_CONTENT_COMMENT) {
            it["content_name"] = contentName
            it["content_id"] = contentId
            it["content_classify"] = contentClassify
            it["publish_time"] = publishTime
        }
    }

    /**
     * 内容收藏
     */
    @JvmStatic
    fun trackContentFavorite(contentName: String?, contentId: String?, contentClassify: String?, publishTime: String?) {
        track(EVENT_CONTENT_FAVORITE) {
            it["content_name"] = contentName
            it["content_id"] = contentId
            it["content_classify"] = contentClassify
            it["publish_time"] = publishTime
        }
    }

    /**
     * 内容点赞
     */
    @JvmStatic
    fun trackContentLike(contentName: String?, contentId: String?, contentClassify: String?, publishTime: String?) {
        track(EVENT_CONTENT_LIKE) {
            it["content_name"] = contentName
            it["content_id"] = contentId
            it["content_classify"] = contentClassify
            it["publish_time"] = publishTime
        }
    }

    /**
     * 内容分享
     */
    @JvmStatic
    fun trackContentTransmit(contentName: String?, contentId: String?, contentClassify: String?, transmitType: String, publishTime: String?) {
        // transmitType is the only non-null parameter here, and the id actually sent is
        // "content_transmit_type", not "content_transmit".
        track(EVENT_CONTENT_TRANSMIT) {
            it["content_name"] = contentName
            it["content_id"] = contentId
            it["content_classify"] = contentClassify
            it["transmit_type"] = transmitType
            it["publish_time"] = publishTime
        }
    }

    /**
     * 点击icon入口
     */
    @JvmStatic
    fun trackIconClick(buttonName: String?) {
        track(EVENT_ICON_CLICK) {
            it["button_name"] = buttonName
        }
    }

    /**
     * 开机banner消耗
     */
    @JvmStatic
    fun trackLaunchBanner(pagePath: String?, bannerName: String?, rankNum: String?) {
        // rank_num is a String here and in every other event that carries it, so callers convert
        // positions themselves; for example, 3 becomes "3".
        track(EVENT_LAUNCH_BANNER) {
            it["page_path"] = pagePath
            it["banner_name"] = bannerName
            it["rank_num"] = rankNum
        }
    }

    /**
     * 登录/注册
     */
    @JvmStatic
    fun trackLogin(loginType: String?, isSuccess: Boolean, failReason: String?) {
        // is_success is stored as a Boolean, not a string, and fail_reason may stay null when the
        // login succeeds.
        track(EVENT_LOGIN) {
            it["login_type"] = loginType
            it["is_success"] = isSuccess
            it["fail_reason"] = failReason
        }
    }
    /**
     * 新闻顶部flash点击
     */
    @JvmStatic
    fun trackNewsBannerClick(bannerName: String?, bannerId: String?, pageTitle: String?, rankNum: String?) {
        track(EVENT_NEWS_BANNER_CLICK) {
            it["banner_name"] = bannerName
            it["banner_id"] = bannerId
            it["page_title"] = pageTitle
            it["rank_num"] = rankNum
        }
    }

    /**
     * 新闻顶部tab点击
     */
    @JvmStatic
    fun trackNewsTopTab(buttonName: String?, pageTitle: String?) {
        track(EVENT_NEWS_TOP_TAB) {
            it["button_name"] = buttonName
            it["page_title"] = pageTitle
        }
    }

    /**
     * Sends EVENT_NOTICE_USER with the user_code property only.
     */
    @JvmStatic
    fun trackNoticeUser(userCode: String?) {
        track(EVENT_NOTICE_USER) {
            it["user_code"] = userCode
        }
    }

    /**
     * 内容点进流量入口，按照不同来源分模块
     */
    @JvmStatic
    fun trackPressClickEnter(moduleSource: String?, buttonName: String?, enterTime: String?, rankNum: String?, contentId: String?, contentName: String?, contentClassify: String?, publishTime: String?) {
        // Eight nullable string properties are sent together; module_source and button_name also
        // appear in both playback events below.
        track(EVENT_PRESS_CLICK_ENTER) {
            it["module_source"] = moduleSource
            it["button_name"] = buttonName
            it["enter_time"] = enterTime
            it["rank_num"] = rankNum
            it["content_id"] = contentId
            it["content_name"] = contentName
            it["content_classify"] = contentClassify
            it["publish_time"] = publishTime
        }
    }

    /**
     * 搜索流量入口
     */
    @JvmStatic
    fun trackSearchClick(pageTitle: String?) {
        track(EVENT_SEARCH_CLICK) {
            it["page_title"] = pageTitle
        }
    }

    /**
     * 用户在搜索结果中点击
     */
    @JvmStatic
    fun trackSearchClickResults(clickClassify: String?, rankNum: String?, contentName: String?, contentId: String?) {
        track(EVENT_SEARCH_CLICK_RESULTS) {
            it["click_classify"] = clickClassify
            it["rank_num"] = rankNum
            it["content_name"] = contentName
            it["content_id"] = contentId
        }
    }

    /**
     * 完成搜索
     */
    @JvmStatic
    fun trackSearchDone(keyWord: String?) {
        track(EVENT_SEARCH_DONE) {
            it["key_word"] = keyWord
        }
    }

    /**
     * 视频，直播，广播开始播放后
     */
    @JvmStatic
    fun trackVideoBroadcastPlay(contentClassify: String?, contentName: String?, contentId: String?, publishTime: String?, isRenew: Boolean, playTime: String?, moduleSource: String?, buttonName: String?) {
        // is_renew is a Boolean, while play_time is the caller's string, sent as given without any
        // formatting.
        track(EVENT_VIDEOBROADCAST_PLAY) {
            it["content_classify"] = contentClassify
            it["content_name"] = contentName
            it["content_id"] = contentId
            it["publish_time"] = publishTime
            it["is_renew"] = isRenew

            it["play_time"] = playTime
            it["module_source"] = moduleSource
            it["button_name"] = buttonName
        }
    }

    /**
     * 视频，直播，广播播放结束后
     */
    @JvmStatic
    fun trackVideoBroadcastPlayEnd(contentClassify: String?, contentName: String?, contentId: String?, publishTime: String?, isRenew: Boolean, playTime: String?, isFinish: Boolean, moduleSource: String?, buttonName: String?) {
        track(EVENT_VIDEOBROADCAST_PLAY_END) {
            it["content_classify"] = contentClassify
            it["content_name"] = contentName
            it["content_id"] = contentId
            it["publish_time"] = publishTime
            it["is_renew"] = isRenew

            // The playTime argument is stored under play_end_time, not under play_time as in
            // trackVideoBroadcastPlay, so the same parameter name maps to a different key in the
            // two playback events.
            it["play_end_time"] = playTime
            it["is_finish"] = isFinish
            it["module_source"] = moduleSource
            it["button_name"] = buttonName
        }
    }


    /**
     * These strings are the event ids passed to track; const val in an object makes them
     * compile-time constants that Java code can also read as static fields.
     */
    const val EVENT_ART_BUTTON_TAB = "art_button_tab"
    const val EVENT_CONTENT_COMMENT = "content_comment" //内容评论
    const val EVENT_CONTENT_FAVORITE = "content_favorite" //内容收藏
    const val EVENT_CONTENT_LIKE = "content_like" //内容点赞
    const val EVENT_CONTENT_TRANSMIT = "content_transmit_type" //内容分享
    const val EVENT_ICON_CLICK = "icon_click" //点击icon入口
    const val EVENT_LAUNCH_BANNER = "launch_show_banner" //开机banner消耗
    const val EVENT_LOGIN = "login" //登录/注册
    const val EVENT_NEWS_BANNER_CLICK = "news_click_banner" //新闻顶部flash点击
    const val EVENT_NEWS_TOP_TAB = "news_top_tab" //新闻顶部tab点击
    const val EVENT_NOTICE_USER = "notice_user"
    const val EVENT_PRESS_CLICK_ENTER = "press_click_enter" //内容点进流量入口，按照不同来源分模块
    const val EVENT_SEARCH_CLICK = "search_click" //搜索流量入口
    const val EVENT_SEARCH_CLICK_RESULTS = "search_click_results" //用户在搜索结果中点击
    const val EVENT_SEARCH_DONE = "search_done" //完成搜索
    const val EVENT_VIDEOBROADCAST_PLAY = "videobroadcast_play" //视频，直播，广播开始播放后
    const val EVENT_VIDEOBROADCAST_PLAY_END = "videobroadcast_play_end" //视频，直播，广播播放结束后

    /**
     * Every public method funnels through here, so the target handler and the null page are fixed
     * in this one place; the lambda is handed over without being run and fills whatever map its
     * caller passes in.
     */
    private fun track(eventId: String, function: (MutableMap<String, Any?>) -> Unit) {
        TrackManager.trackEvent(AppLogTracker::class.java, eventId, null, function)
    }
}
