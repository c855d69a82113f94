/*
 * Turns app interactions into analytics events and page properties, all sent through TrackManager
 * against the handler keyed by QuickTracker::class.java. Most public methods take a PageType plus
 * event fields and drop the call when the type is UNKNOWN_PAGE. They map the type to a page key
 * and a Chinese display name through pageId and pageName, then fill a property map in a builder
 * lambda handed to trackEvent (named events) or trackPage (page properties). Event names and page
 * keys are kept as private constants, apart from a few events near the end that pass literal
 * names. buildUtmParams and getInviteUtmParams build utm query strings for shared links, tagging
 * them with the logged-in user id or, failing that, the tracker's device id.
 */
package com.nordetra.fsapplication.util.analytics

import com.nordetra.fsapplication.common.LoginSession
import com.garlevel.tracker.TrackHandler
import com.garlevel.tracker.TrackManager
import java.net.URLEncoder

/**
 * 数据埋点类
 */
object TrackEvents {
    /**
     * 登录页面埋点[sign_page]
     */
    private const val EVENT_SIGN_RESULT = "sp_sign_result" // 登录结果

    /**
     * 首页模块埋点
     */
    private const val EVENT_CHANNEL_CLICK = "channel_clk" // 栏目点击
    /**
     * The click/exposure constants in this group are sent with the page key that pageId derives
     * from the caller's PageType, not with a fixed page.
     */
    private const val EVENT_TOPIC_CLICK = "topic_clk" // 话题点击
    private const val EVENT_CONTENT_CLICK = "content_clk" // 内容点击
    private const val EVENT_CONTENT_EXPOSURE = "content_exp" // 内容曝光
    private const val EVENT_AD_CLICK = "ad_clk" // 广告位点击
    private const val EVENT_AD_EXPOSURE = "ad_exp" // 广告位曝光
    private const val EVENT_AD_CLOSE = "ad_close" // 广告位关闭
    private const val EVENT_AD_BUTTON_CLICK = "ad_button_clk" // 广告位按钮点击
    private const val EVENT_SUSPENSION_ICON_CLICK = "suspension_icon_clk" // 悬浮icon点击
    private const val EVENT_SUSPENSION_ICON_EXPOSURE = "suspension_icon_exp" // 悬浮icon曝光
    private const val EVENT_HOME_BUTTON_CLICK = "hp_button_clk" // 首页按钮点击


    /**
     * 视频相关埋点
     */
    private const val EVENT_VIDEO_PLAY = "video_play" // 视频播放
    private const val EVENT_THUMB_UP_CLICK = "thumb_up_clk" // 点赞
    private const val EVENT_COLLECTION_CLICK = "collection_clk" // 收藏
    private const val EVENT_COMMENT_CLICK = "comment_clk" // 评论
    private const val EVENT_SHARE_CLICK = "share_clk" // 分享

    /**
     * 搜索点击埋点
     */
    private const val EVENT_SEARCH_CLICK = "search_clk" // 搜索点击

    /**
     * 电视页埋点[tv_page]
     */
    private const val EVENT_TV_PROGRAM_SUBSCRIBE_SUCCEED = "tp_program_sub_succ" // 节目订阅成功
    private const val EVENT_TV_SWITCH_CLICK = "tp_switch_clk" // 电视切换点击
    private const val EVENT_TV_PROGRAM_CLICK = "tp_program_clk" // 电视节目点击

    /**
     * 搜索页埋点[search_page]
     */
    private const val EVENT_SEARCH_SUCCEED = "sp_search_success" // 搜索成功

    /**
     * 关注埋点
     */
    private const val EVENT_VPP_ATTENTION_CLICK = "vpp_attention_clk" // 关注点击

    /**
     * 个人社区页面模块埋点
     */
    private const val EVENT_PERSONAL_COMM_INFO_CLICK = "personal_comm_info_clk" // 点击

    /**
     * 底部导航模块埋点
     */
    private const val EVENT_BOTTOM_NAV_CLICK = "bottom_nav_clk" // 底部导航点击

    /**
     * 页面导航埋点
     */
    private const val EVENT_PAGE_NAV_BUTTON_CLICK = "page_nav_button_clk" // 页面导航按钮点击


    /**
     * 页面类型定义
     * @see PageType
     */
    private const val PAGE_OPEN_SCREEN = "open_screen_page" // 开屏页
    /**
     * Fixed page key for trackSignResult, and also the value pageId returns for LOGIN_PAGE.
     */
    private const val PAGE_LOGIN = "sign_page" // 登录页
    private const val PAGE_SIGN_IN = "sign_in_page" // 签到页
    private const val PAGE_HOME = "home_page" // 首页
    private const val PAGE_THEME = "theme_page" // 专题详情页

    private const val PAGE_MY = "my_page" // 我的页面
    private const val PAGE_HISTORY = "history_page" // 浏览历史页面
    private const val PAGE_SUBSCRIPTION = "subscription_page" // 我的订阅页面
    private const val PAGE_SUBSCRIPTION_LIST = "subscription_list_page" // 醒目号列表页
    private const val PAGE_SUBSCRIPTION_RANK = "subscription_rank_page" // 醒目号排行榜页
    private const val PAGE_COLLECTION = "collection_page" // 我的收藏页
    private const val PAGE_INVITE = "invite_page" // 邀请有奖页
    private const val PAGE_DAILY_TASK = "daily_task_page" // 每日任务页
    private const val PAGE_MODIFY_INFO = "modify_info_page" // 修改信息页
    /**
     * The key and its display name live in separate places: pageId maps ATTENTION_PAGE to this key
     * and pageName maps it to its Chinese name.
     */
    private const val PAGE_ATTENTION = "attention_page"
    // 我的关注页

    private const val PAGE_PHOTOGRAPHY = "photography_page" // 醒目一拍页
    private const val PAGE_LIVE = "live_page" // 直播页
    private const val PAGE_LIVE_ROOM_DETAIL = "live_room_detail_page" // 直播间详情页
    private const val PAGE_VIDEO_DETAIL = "video_detail_page" // 视频详情页
    private const val PAGE_INFO = "info_page" // 资讯详情页
    private const val PAGE_MORE_CONTENT_LIST = "more_content_list_page" // 更多内容列表
    private const val PAGE_COLUMN = "column_page" // 栏目页
    private const val PAGE_ALL_TOPIC = "all_topic_page" // 全部话题列表页
    private const val PAGE_TOPIC_DETAIL = "topic_detail_page" // 话题详情页
    private const val PAGE_PERSONAL_COMM_INFO = "personal_comm_info_page" // 个人社区信息页
    private const val PAGE_TV = "tv_page" // 电视页
    private const val PAGE_PROGRAM_LIBRARY = "program_library_page" // 节目库页
    private const val PAGE_SEARCH = "search_page" // 搜索页


    /**
     * A computed getter, so each access asks TrackManager again and sees whatever handler it holds
     * for QuickTracker at that moment. The type allows null, so buildUtmParams treats a missing
     * handler as having no device id.
     */
    private val tracker: TrackHandler?
        get() = TrackManager.getHandler(QuickTracker::class.java)

    /**
     * Forwards userId to TrackManager.onPageEnd for the QuickTracker handler. resetUserId below
     * forwards to onPageStart instead. Both are exposed to Java as static methods.
     */
    @JvmStatic
    fun setUserId(userId: String?) {
        TrackManager.onPageEnd(QuickTracker::class.java,userId)
    }
    @JvmStatic
    fun resetUserId(userId: String?) {
        TrackManager.onPageStart(QuickTracker::class.java,userId)
    }

    /**
     * Every named event passes through here. page defaults to null for events tied to no page,
     * such as task_finish and the user profile event. builder receives the mutable property map
     * and fills it before the event is handed on.
     */
    private fun trackEvent(eventName: String, page: String? = null, builder: ((MutableMap<String, Any?>) -> Unit)? = null) {
        TrackManager.trackEvent(QuickTracker::class.java,eventName, page, builder)
    }

    /**
     * Unlike trackEvent, this fires no named event: it sets properties on the page through
     * setPageProperty. builder is required, not optional.
     */
    private fun trackPage(page: String, builder: (MutableMap<String, Any?>) -> Unit) {
        TrackManager.setPageProperty(QuickTracker::class.java,page, builder)
    }
    /**
     * 登录结果
     */
    @JvmStatic
    fun trackSignResult(loginType: String?, success: Boolean, failReason: String?) {
        trackEvent(EVENT_SIGN_RESULT, PAGE_LOGIN) {

            // login_type and fail_reason are put as given, so either may be null. fail_reason is
            // sent even when the login succeeded.
            it.put("login_type", loginType)
            // The outcome is recorded as the Chinese text 成功 or 失败 rather than a boolean, so
            // reports must match on those strings.
            it.put("request_result", if (success) {
                "成功"
            } else {
                "失败"
            })
            it.put("fail_reason", failReason)
        }
    }

    /**
     * 栏目点击
     */
    @JvmStatic
    fun trackTabClick(sourceType: PageType, channelName: String?) {
        // UNKNOWN_PAGE has no branch in pageId or pageName, so both would return an empty string;
        // the event is skipped instead. Every method that takes a sourceType repeats this guard,
        // except the page-property ones further down that use fixed page keys.
        if (PageType.UNKNOWN_PAGE == sourceType) return
        // pageId gives the event's page key and pageName the display text stored as
        // current_page_name. For example, HOME_PAGE yields home_page and 首页.
        trackEvent(EVENT_CHANNEL_CLICK, pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("channel_name", channelName)
        }
    }

    /**
     * 话题点击
     */
    @JvmStatic
    fun trackTopicClick(sourceType: PageType, channelName: String?, topicName: String?) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        // Same guard and page mapping as trackTabClick, with topic_name added next to
        // channel_name.
        trackEvent(EVENT_TOPIC_CLICK, pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("channel_name", channelName)
            it.put("topic_name", topicName)
        }
    }

    /**
     * 内容点击
     */
    @JvmStatic
    fun trackContentClick(sourceType: PageType, channelName: String?, contentCode: String?, contentTitle: String?,
                          contentType: String?, contentCla: String?) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        // The six properties here are the same ones trackContentExposure sends, so a click and an
        // exposure of one item carry matching content_code, content_type and content_cla values.
        trackEvent(EVENT_CONTENT_CLICK, pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("channel_name", channelName)
            it.put("content_code", contentCode)
            it.put("content_title", contentTitle)
            it.put("content_type", contentType)
            it.put("content_cla", contentCla)

        }
    }


    /**
     * 内容曝光
     */
    @JvmStatic
    fun trackContentExposure(sourceType: PageType, channelName: String?, contentCode: String?, contentTitle: String?,
                             contentType: String?, contentCla: String?) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        // Differs from trackContentClick only in the event name.
        trackEvent(EVENT_CONTENT_EXPOSURE, pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("channel_name", channelName)
            it.put("content_code", contentCode)
            it.put("content_title", contentTitle)
            it.put("content_type", contentType)
            it.put("content_cla", contentCla)

        }
    }

    /**
     * 广告位点击
     */
    @JvmStatic
    fun trackAdClick(sourceType: PageType, channelName: String?, contentCode: String?, contentTitle: String?,
                     sortNumber: String?) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        // sort_number is taken as a String and put unchanged, so callers must format any position
        // themselves.
        trackEvent(EVENT_AD_CLICK, pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("channel_name", channelName)
            it.put("content_code", contentCode)
            it.put("content_title", contentTitle)
            it.put("sort_number", sortNumber)

        }
    }

    /**
     * 广告位曝光
     */
    @JvmStatic
    fun trackAdExposure(sourceType: PageType, channelName: String?, contentCode: String?, contentTitle: String?,
                        sortNumber: String?) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        // Same properties as trackAdClick, recorded under the exposure event name.
        trackEvent(EVENT_AD_EXPOSURE, pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("channel_name", channelName)
            it.put("content_code", contentCode)
            it.put("content_title", contentTitle)
            it.put("sort_number", sortNumber)

        }
    }

    /**
     * 广告位关闭
     */
    @JvmStatic
    fun trackAdClose(sourceType: PageType, channelName: String?, contentCode: String?, contentTitle: String?) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        // Same as the ad click fields minus sort_number.
        trackEvent(EVENT_AD_CLOSE, pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("channel_name", channelName)
            it.put("content_code", contentCode)
            it.put("content_title", contentTitle)
        }
    }

    /**
     * 广告位按钮点击
     */
    @JvmStatic
    fun trackAdButtonClick(sourceType: PageType, channelName: String?, buttonName: String?) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        // Records which button on the ad slot was pressed, under the caller's page key.
        trackEvent(EVENT_AD_BUTTON_CLICK, pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("channel_name", channelName)
            it.put("button_name", buttonName)
        }
    }

    /**
     * 悬浮icon点击
     */
    @JvmStatic
    fun trackSuspensionIconClick(sourceType: PageType, channelName: String?, contentCode: String?,
                                 contentTitle: String?) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        // Suspension icon events carry the same content fields as the ad close event, each under
        // its own event name.
        trackEvent(EVENT_SUSPENSION_ICON_CLICK,
                pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("channel_name", channelName)
            it.put("content_code", contentCode)
            it.put("content_title", contentTitle)
        }
    }

    /**
     * 悬浮icon曝光
     */
    @JvmStatic
    fun trackSuspensionIconExposure(sourceType: PageType, channelName: String?, contentCode: String?,
                                    contentTitle: String?) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        trackEvent(EVENT_SUSPENSION_ICON_EXPOSURE,
                pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("channel_name", channelName)
            it.put("content_code", contentCode)
            it.put("content_title", contentTitle)
        }
    }

    /**
     * 首页按钮点击
     */
    @JvmStatic
    fun trackHomeButtonClick(buttonName: String?) {
        // There is no PageType parameter, so the event is always recorded against home_page.
        trackEvent(EVENT_HOME_BUTTON_CLICK, PAGE_HOME) {
            it.put("button_name", buttonName)
        }
    }

    /**
     * 视频播放
     */
    @JvmStatic
    fun trackVideoPlay(sourceType: PageType, channelName: String?, contentCode: String?, contentTitle: String?,
                       videoType: String?, authorId: String?, authorName: String?,  videoDurationTotal: Int?, playDuration: Int,liveStatus:String?,
                       whetherPlayEnd: Boolean) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        // Keys are written in this order, but the map is only filled here; ordering is not part of
        // what is sent.
        trackEvent(EVENT_VIDEO_PLAY, pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("channel_name", channelName)
            it.put("content_code", contentCode)
            it.put("content_title", contentTitle)
            it.put("video_type", videoType)
            it.put("author_id", authorId)
            it.put("author_name", authorName)
            it.put("live_status", liveStatus)
            // A null total duration is sent as an empty string, so the key is always present.
            // play_duration is a non-null Int and is sent as a number.
            it.put("video_duration_total", videoDurationTotal?:"")
            it.put("play_duration", playDuration)
            // Whether playback reached the end is recorded as 是 or 否, not as a boolean.
            it.put("whether_play_end", if (whetherPlayEnd) {
                "是"
            } else {
                "否"
            })
        }
    }

    /**
     * 点赞
     * sourceType 当前页面名称
     */
    @JvmStatic
    fun trackThumbUp(sourceType: PageType, authorId: String?, authorName: String?, contentCode: String?,
                     contentTitle: String?, contentType: String?) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        // Thumb-up, collection, comment and share events all carry the same author and content
        // properties. Only trackShare adds a further key.
        trackEvent(EVENT_THUMB_UP_CLICK, pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("author_id", authorId)
            it.put("author_name", authorName)
            it.put("content_code", contentCode)
            it.put("content_title", contentTitle)
            it.put("content_type", contentType)
        }
    }

    /**
     * 收藏
     * sourceType 当前页面名称
     */
    @JvmStatic
    fun trackCollectionClick(sourceType: PageType, authorId: String?, authorName: String?, contentCode: String?,
                             contentTitle: String?, contentType: String?) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        // Identical property set to trackThumbUp; only the event name differs.
        trackEvent(EVENT_COLLECTION_CLICK, pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("author_id", authorId)
            it.put("author_name", authorName)
            it.put("content_code", contentCode)
            it.put("content_title", contentTitle)
            it.put("content_type", contentType)
        }
    }

    /**
     * 评论
     * sourceType 当前页面名称
     */
    @JvmStatic
    fun trackCommentClick(sourceType: PageType, authorId: String?, authorName: String?, contentCode: String?,
                          contentTitle: String?, contentType: String?) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        // Identical property set to trackThumbUp; only the event name differs.
        trackEvent(EVENT_COMMENT_CLICK, pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("author_id", authorId)
            it.put("author_name", authorName)
            it.put("content_code", contentCode)
            it.put("content_title", contentTitle)
            it.put("content_type", contentType)
        }
    }

    /**
     * 分享
     * sourceType 当前页面名称
     */
    @JvmStatic
    fun trackShare(sourceType: PageType, authorId: String?, authorName: String?, contentCode: String?,
                   contentTitle: String?, contentType: String?, shareMethod: String?) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        // The same properties as trackThumbUp plus share_method, which is passed through as given.
        trackEvent(EVENT_SHARE_CLICK, pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("author_id", authorId)
            it.put("author_name", authorName)
            it.put("content_code", contentCode)
            it.put("content_title", contentTitle)
            it.put("content_type", contentType)
            it.put("share_method", shareMethod)
        }
    }

    /**
     * 搜索点击
     */
    @JvmStatic
    fun trackSearchEntry(sourceType: PageType) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        // Only the current page name is attached. The search terms are recorded separately by
        // trackSearchSucceed on search_page.
        trackEvent(EVENT_SEARCH_CLICK, pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
        }
    }


    /**
     * 电视切换点击
     */
    @JvmStatic
    fun trackTvSwitchClick(tvName: String?) {
        // TV events have no PageType guard and are always filed under tv_page.
        trackEvent(EVENT_TV_SWITCH_CLICK, PAGE_TV) {
            it.put("tv_name", tvName)
        }
    }

    /**
     * 节目订阅成功
     */
    @JvmStatic
    fun trackTvProgramSubscribeSucceed(tvName: String?, showName: String?) {
        // Adds show_name next to tv_name for a successful programme subscription.
        trackEvent(EVENT_TV_PROGRAM_SUBSCRIBE_SUCCEED, PAGE_TV) {
            it.put("tv_name", tvName)
            it.put("show_name", showName)
        }
    }

    /**
     * 节目点击
     */
    @JvmStatic
    fun trackTvProgramClick(tvName: String?) {
        trackEvent(EVENT_TV_PROGRAM_CLICK, PAGE_TV) {
            it.put("tv_name", tvName)
        }
    }



    /**
     * 搜索成功
     */
    @JvmStatic
    fun trackSearchSucceed(searchResultNum: Int, searchKeyword: String?, searchType: String?) {
        // search_result_num is a plain Int and is sent as given, including zero.
        trackEvent(EVENT_SEARCH_SUCCEED, PAGE_SEARCH) {
            it.put("search_result_num", searchResultNum)
            it.put("search_keyword", searchKeyword)
            it.put("search_type", searchType)
        }
    }

    /**
     * 关注点击
     */
    @JvmStatic
    fun trackFollowClick(sourceType: PageType, authorId: String?, authorName: String?) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        // Records the followed author's id and name under the caller's page.
        trackEvent(EVENT_VPP_ATTENTION_CLICK, pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("author_id", authorId)
            it.put("author_name", authorName)
        }
    }

    /**
     * 个人社区信息点击
     */
    @JvmStatic
    fun trackUserClick(sourceType: PageType, channelName: String?, inPersonOrNot: Boolean,
                                   authorId: String?, authorName: String?) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        trackEvent(EVENT_PERSONAL_COMM_INFO_CLICK, pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("channel_name", channelName)
            // Recorded as 是 or 否, the same encoding trackPersonalCommInfoPage uses for this key.
            it.put("in_person_or_not", if (inPersonOrNot) {
                "是"
            } else {
                "否"
            })
            it.put("author_id", authorId)
            it.put("author_name", authorName)
        }
    }

    /**
     * 底部导航点击
     */
    @JvmStatic
    fun trackBottomNavClick(sourceType: PageType, buttonName: String?) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        trackEvent(EVENT_BOTTOM_NAV_CLICK, pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("button_name", buttonName)
        }
    }

    /**
     * 页面导航按钮点击
     */
    @JvmStatic
    fun trackPageNavButtonClick(sourceType: PageType, currentPageName: String?, buttonName: String?) {
        // sourceType still gates the call and chooses the page key, but current_page_name comes
        // from the caller's currentPageName rather than pageName(sourceType). The two values are
        // therefore independent.
        if (PageType.UNKNOWN_PAGE == sourceType) return
        trackEvent(EVENT_PAGE_NAV_BUTTON_CLICK, pageId(sourceType)) {
            it.put("current_page_name", currentPageName)
            it.put("button_name", buttonName)
        }
    }

    /**
     * Any PageType without a branch here, including UNKNOWN_PAGE, falls to else and returns an
     * empty string. A new PageType needs a branch here and in pageName, or its events go out with
     * an empty page key and name.
     */
    private fun pageId(type: PageType): String {
        return when (type) {
            PageType.OPEN_SCREEN_PAGE -> PAGE_OPEN_SCREEN
            PageType.LOGIN_PAGE -> PAGE_LOGIN
            PageType.HOME_PAGE -> PAGE_HOME
            PageType.SUBSCRIPTION_LIST_PAGE -> PAGE_SUBSCRIPTION_LIST
            PageType.SUBSCRIPTION_RANK_PAGE -> PAGE_SUBSCRIPTION_RANK
            PageType.VIDEO_DETAIL_PAGE -> PAGE_VIDEO_DETAIL
            PageType.INFO_PAGE -> PAGE_INFO
            PageType.MORE_CONTENT_LIST_PAGE -> PAGE_MORE_CONTENT_LIST
            PageType.COLUMN_PAGE -> PAGE_COLUMN
            PageType.THEME_PAGE -> PAGE_THEME
            PageType.LIVE_PAGE -> PAGE_LIVE
            PageType.LIVE_ROOM_DETAIL_PAGE -> PAGE_LIVE_ROOM_DETAIL
            PageType.PHOTOGRAPHY_PAGE -> PAGE_PHOTOGRAPHY
            PageType.ALL_TOPIC_PAGE -> PAGE_ALL_TOPIC
            PageType.TOPIC_DETAIL_PAGE -> PAGE_TOPIC_DETAIL
            PageType.TV_PAGE -> PAGE_TV
            PageType.SEARCH_PAGE -> PAGE_SEARCH
            PageType.MY_PAGE -> PAGE_MY
            PageType.SIGN_IN_PAGE -> PAGE_SIGN_IN
            PageType.PERSONAL_COMM_INFO_PAGE -> PAGE_PERSONAL_COMM_INFO
            PageType.MODIFY_INFO_PAGE -> PAGE_MODIFY_INFO
            PageType.SUBSCRIPTION_PAGE -> PAGE_SUBSCRIPTION
            PageType.ATTENTION_PAGE -> PAGE_ATTENTION
            PageType.COLLECTION_PAGE -> PAGE_COLLECTION
            PageType.DAILY_TASK_PAGE -> PAGE_DAILY_TASK
            PageType.HISTORY_PAGE -> PAGE_HISTORY
            PageType.INVITE_PAGE -> PAGE_INVITE
            PageType.PROGRAM_LIBRARY_PAGE -> PAGE_PROGRAM_LIBRARY
            else -> ""
        }
    }

    /**
     * Mirrors pageId branch for branch, giving the Chinese display text instead of the key. It
     * also falls back to an empty string for unlisted types.
     */
    private fun pageName(type: PageType): String {
        return when (type) {
            PageType.OPEN_SCREEN_PAGE -> "开屏页"
            PageType.LOGIN_PAGE -> "登录页"
            PageType.HOME_PAGE -> "首页"
            PageType.SUBSCRIPTION_LIST_PAGE -> "醒目号列表页"
            PageType.SUBSCRIPTION_RANK_PAGE -> "醒目号排行榜页"
            PageType.VIDEO_DETAIL_PAGE -> "视频详情页"
            PageType.INFO_PAGE -> "资讯详情页"
            PageType.MORE_CONTENT_LIST_PAGE -> "更多内容列表"
            PageType.COLUMN_PAGE -> "栏目页"
            PageType.THEME_PAGE -> "专题详情页"
            PageType.LIVE_PAGE -> "直播页"
            PageType.LIVE_ROOM_DETAIL_PAGE -> "直播间详情页"
            PageType.PHOTOGRAPHY_PAGE -> "醒目一拍页"
            PageType.ALL_TOPIC_PAGE -> "全部话题列表页"
            PageType.TOPIC_DETAIL_PAGE -> "话题详情页"
            PageType.TV_PAGE -> "电视页"
            PageType.SEARCH_PAGE -> "搜索页"
            PageType.MY_PAGE -> "我的页"
            PageType.SIGN_IN_PAGE -> "签到页"
            PageType.PERSONAL_COMM_INFO_PAGE -> "个人社区信息页"
            PageType.MODIFY_INFO_PAGE -> "个人资料页"
            PageType.SUBSCRIPTION_PAGE -> "我的订阅页"
            PageType.ATTENTION_PAGE -> "我的关注页"
            PageType.COLLECTION_PAGE -> "我的收藏页"
            PageType.DAILY_TASK_PAGE -> "每日任务页"
            PageType.HISTORY_PAGE -> "浏览历史页"
            PageType.INVITE_PAGE -> "邀请有奖页"
            PageType.PROGRAM_LIBRARY_PAGE -> "节目库页"
            else -> ""
        }
    }

    /**
     * Sets referer_page_name on home_page to the display name of the page the user came from. For
     * example, SEARCH_PAGE gives 搜索页. Calls with UNKNOWN_PAGE are dropped.
     */
    @JvmStatic
    fun trackHomePage(referSourceType: PageType) {
        if (PageType.UNKNOWN_PAGE == referSourceType) return
        trackPage(PAGE_HOME) {
            it.put("referer_page_name", pageName(referSourceType))
        }
    }

    /**
     * Page view of a tabbed page: sets the page's properties with the tab shown.
     */
    @JvmStatic
    @JvmOverloads
    fun trackPageView(sourceType: PageType, channelName: String? = null) {
        // The page key comes from pageId. channel_name defaults to null, and @JvmOverloads gives
        // Java callers a one-argument overload that passes that null.
        if (PageType.UNKNOWN_PAGE == sourceType) return
        trackPage(pageId(sourceType)) {
            it.put("channel_name", channelName)
        }
    }

    @JvmStatic
    fun trackColumnPage(contentCla: String?) {
        // Sets the classification shown on column_page; the key is fixed rather than derived from
        // a PageType.
        trackPage(PAGE_COLUMN) {
            it.put("content_cla", contentCla)
        }
    }

    @JvmStatic
    fun trackThemePage(themeId: String?, themeName: String?) {
        // Page properties for theme_page, identified by id and name as given.
        trackPage(PAGE_THEME) {
            it.put("theme_id", themeId)
            it.put("theme_name", themeName)
        }
    }


    @JvmStatic
    fun trackLiveRoomDetailPage(contentCode: String?, contentTitle: String?, liveStatus:String?) {
        // live_status is passed through as a string, the same key trackVideoPlay sends.
        trackPage(PAGE_LIVE_ROOM_DETAIL) {
            it.put("content_code", contentCode)
            it.put("content_title", contentTitle)
            it.put("live_status", liveStatus)
        }
    }

    @JvmStatic
    fun trackVideoDetailPage(contentCode: String?, contentTitle: String?, authorId: String?, authorName: String?) {
        // Video and info detail pages get the same four properties, each on its own page key.
        trackPage(PAGE_VIDEO_DETAIL) {
            it.put("content_code", contentCode)
            it.put("content_title", contentTitle)
            it.put("author_id", authorId)
            it.put("author_name", authorName)
        }
    }


    @JvmStatic
    fun trackInfoPage(contentCode: String?, contentTitle: String?, authorId: String?, authorName: String?) {
        // Same property set as trackVideoDetailPage, recorded on info_page.
        trackPage(PAGE_INFO) {
            it.put("content_code", contentCode)
            it.put("content_title", contentTitle)
            it.put("author_id", authorId)
            it.put("author_name", authorName)
        }
    }

    @JvmStatic
    fun trackMoreContentListPage(contentCla: String?) {
        // Like trackColumnPage, but sets content_cla on the more-content list page.
        trackPage(PAGE_MORE_CONTENT_LIST) {
            it.put("content_cla", contentCla)
        }
    }



    @JvmStatic
    fun trackTopicDetailPage(topicName: String?) {
        // The topic name is the only property set on topic_detail_page.
        trackPage(PAGE_TOPIC_DETAIL) {
            it.put("topic_name", topicName)
        }
    }


    @JvmStatic
    fun trackPersonalCommInfoPage(inPersonOrNot: Boolean,
                                  authorId: String?, authorName: String?) {
        // Same 是/否 encoding and author fields as trackUserClick, set as page properties rather
        // than sent as an event.
        trackPage(PAGE_PERSONAL_COMM_INFO) {
            it.put("in_person_or_not", if (inPersonOrNot) {
                "是"
            } else {
                "否"
            })
            it.put("author_id", authorId)
            it.put("author_name", authorName)
        }
    }

    /**
     * 我的页面按钮点击
     */
    @JvmStatic
    fun trackMyButtonClick(buttonName: String?) {
        // From here on, several event names are literals in the call rather than constants
        // declared above.
        trackEvent("my_button_clk", PAGE_MY) {
            it.put("button_name", buttonName)
        }
    }

    /**
     * 醒目一拍发布成功
     */
    @JvmStatic
    fun trackPhotographyPublishSucceed(contentTitle: String?, topicName: String?) {
        // Both photography events are fixed to photography_page.
        trackEvent("pp_post_succeed", PAGE_PHOTOGRAPHY) {
            it.put("content_title", contentTitle)
            it.put("topic_name", topicName)
        }
    }

    /**
     * 发布按钮点击
     */
    @JvmStatic
    fun trackPhotographyPublishClick(buttonName: String?) {
        trackEvent("pp_publish_clk", PAGE_PHOTOGRAPHY) {
            it.put("button_name", buttonName)
        }
    }

    /**
     * 任务完成
     */
    @JvmStatic
    fun trackTaskFinish(taskName: String?, integralValue: Int) {
        // No page is passed, so page reaches TrackManager as null.
        trackEvent("task_finish") {
            it.put("task_name", taskName)
            it.put("integral_value", integralValue)
        }
    }

    /**
     * 用户属性
     */
    @JvmStatic
    fun trackUserProfile(userType: String?, nickname: String?, gender: String?, memberLevel: Int) {
        // Kotlin's escape turns this literal into an event name that begins with two dollar signs.
        // nickname and gender fall back to empty strings when null, while user_type may still be
        // null.
        trackEvent("\$\$_user_profile") {
            it.put("user_type", userType)
            it.put("nickname", nickname ?: "")
            it.put("gender", gender ?: "")
            it.put("member_level", memberLevel)
        }
    }

    /**
     * 保存信息完成
     */
    @JvmStatic
    fun trackModifyInfoSave(success: Boolean, failReason: String?) {
        // The same event name is used whether saving succeeded or failed; request_result holds 成功
        // or 失败 to tell the two apart.
        trackEvent("mip_save_success", PAGE_MODIFY_INFO) {
            it.put("request_result", if (success) {
                "成功"
            } else {
                "失败"
            })
            it.put("fail_reason", failReason)
        }
    }

    /**
     * 开屏页
     */
    @JvmStatic
    fun trackOpenScreenPage(contentCode: String?, contentTitle: String?) {
        // Page properties for the open screen, using the same content fields as the open-screen ad
        // click below.
        trackPage(PAGE_OPEN_SCREEN) {
            it.put("content_code", contentCode)
            it.put("content_title", contentTitle)
        }
    }

    /**
     * 开屏广告点击
     */
    @JvmStatic
    fun trackOpenScreenAdClick(contentCode: String?, contentTitle: String?) {
        // An event on open_screen_page, separate from the page properties set by
        // trackOpenScreenPage.
        trackEvent("osp_ad_clk", PAGE_OPEN_SCREEN) {
            it.put("content_code", contentCode)
            it.put("content_title", contentTitle)
        }
    }

    /**
     * 五区按钮点击
     */
    @JvmStatic
    fun trackFiveAreaButtonClick(sourceType: PageType, channelName: String?, firstCla: String?, secondCla: String?) {
        if (PageType.UNKNOWN_PAGE == sourceType) return
        // Has the usual UNKNOWN_PAGE guard and records two classification levels, first_cla and
        // second_cla.
        trackEvent("five_area_button_clk", pageId(sourceType)) {
            it.put("current_page_name", pageName(sourceType))
            it.put("channel_name", channelName)
            it.put("first_cla", firstCla)
            it.put("second_cla", secondCla)
        }
    }

    /**
     * 邀请码提交成功
     */
    @JvmStatic
    fun trackInviteSubmit(inviteCode: String?) {
        // The invite code is sent unchanged, under the fixed invite_page key.
        trackEvent("ip_submit_succeed", PAGE_INVITE) {
            it.put("invite_code", inviteCode)
        }
    }

    /**
     * 埋点公共的utm信息
     * @param type 内容类型
     * @param channel 为分享的渠道
     * @param title 分享的标题
     */
    @JvmStatic
    @JvmOverloads
    fun buildUtmParams(type: ContentType, channel: String? = null, title: String? = null): String {
        // The fixed utm_source value, used only when the channel is not haibao.
        val utmSource = "xmapp"
        // This when is used as a value and has no else branch, so a new ContentType constant will
        // not compile until it gets a branch here.
        val targetValue: String = when (type) {
            ContentType.TYPE_NEWS -> {
                "news"
            }
            ContentType.TYPE_VIDEO -> {
                "video"
            }
            ContentType.TYPE_SHORT_VIDEO -> {
                "shootervideo"
            }
            ContentType.TYPE_ACTIVITY -> {
                "activity"
            }
            ContentType.TYPE_LIVE -> {
                "live"
            }
            ContentType.TYPE_THEME -> {
                "theme"
            }

        }
        val utmCampaign = "utm_campaign=$targetValue"
        val utmMedium = getUtmMedium(channel)
        // For channel haibao the string starts empty, so source and campaign are left out. Every
        // later part is appended with a leading '&', which is stripped at the end.
        var params = if ("haibao" == channel) "" else "utm_source=$utmSource&$utmCampaign"
        // getUtmMedium returns an empty string for null or unknown channels, and then utm_medium
        // is omitted.
        if (utmMedium.isNotEmpty()) {
            params += "&utm_medium=$utmMedium"
        }
        if (!title.isNullOrEmpty()) {
            // The title is URL-encoded as UTF-8, so spaces become '+' and non-ASCII text becomes
            // %XX escapes.
            params += "&utm_term=${URLEncoder.encode(title, "UTF-8")}"
        }
        // A logged-in user's id takes precedence. The device id is used only when userId is null
        // or empty, and utm_belong1 is omitted if both are missing.
        val userId = LoginSession.getInstance().loginInfo?.user?.userid
        // The safe cast gives null when no handler is registered or the handler is not a
        // QuickTracker, so no device id is used.
        val visitorId = (tracker as? QuickTracker)?.deviceId

        if (!userId.isNullOrEmpty()) {
            //登录用户
            params += "&utm_belong1=$userId"
        } else if (!visitorId.isNullOrEmpty()) {
            // 未登录用户
            params += "&utm_belong1=$visitorId"
        }
        // Worked example: type TYPE_VIDEO, channel haibao, title "a b", no user and no device id.
        // The string becomes "&utm_medium=playbill&utm_term=a+b", and this strip turns it into
        // "utm_medium=playbill&utm_term=a+b". With channel wechat the string already starts with
        // utm_source, so nothing is stripped.
        if (params.isNotEmpty() && params[0] == '&') {
            params = params.substring(1)
        }
        return params
    }

    @JvmStatic
    fun getInviteUtmParams(): String {
        // Without a logged-in user this falls back to an empty string, so the result ends with
        // "utm_belong1=" and no value. The device id is not used here.
        val userId = LoginSession.getInstance().loginInfo?.user?.userid ?: ""
        return "utm_source=xmapp&utm_campaign=myinvite&utm_belong1=$userId"
    }

    /**
     * Maps a share channel to its utm_medium value: for example, wechat_timeline becomes moments,
     * other becomes link and haibao becomes playbill. Any other value, including null, gives an
     * empty string, which buildUtmParams treats as no medium.
     */
    private fun getUtmMedium(channel: String?): String {
        return when (channel) {
            "wechat" -> "wechat"
            "wechat_timeline" -> "moments"
            "qq" -> "qq"
            "qzone" -> "qzone"
            "weibo" -> "weibo"
            "other" -> "link"
            "haibao" -> "playbill"
            else -> ""
        }
    }

}
