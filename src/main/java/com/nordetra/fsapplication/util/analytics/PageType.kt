package com.nordetra.fsapplication.util.analytics

//页面名称类型
enum class PageType {
    /**
     * Default source; toBundle omits it and fromBundle falls back to it. Entries are serialized by
     * name, so renaming breaks previously stored bundles.
     */
    UNKNOWN_PAGE,  //未知

    OPEN_SCREEN_PAGE,  //启动页名称
    LOGIN_PAGE,  //登录页

    HOME_PAGE,  //首页
    SUBSCRIPTION_LIST_PAGE,  //订阅号列表
    SUBSCRIPTION_RANK_PAGE,  //搜索订阅号页面
    VIDEO_DETAIL_PAGE,  //视频详情页
    INFO_PAGE,  //资讯详情页
    MORE_CONTENT_LIST_PAGE,  //更多列表页(资讯，视频,直播)
    COLUMN_PAGE,  //栏目列表页
    THEME_PAGE,  //专题列表页
    LIVE_PAGE,  //直播列表页
    LIVE_ROOM_DETAIL_PAGE,  //直播详情页
    PHOTOGRAPHY_PAGE,  //组图
    ALL_TOPIC_PAGE,  //全部话题
    TOPIC_DETAIL_PAGE,  //话题详情

    TV_PAGE,  //TV页

    SEARCH_PAGE,  //搜索页

    MY_PAGE,  //我的页面
    SIGN_IN_PAGE,  //每日签到
    PERSONAL_COMM_INFO_PAGE,  //个人资料
    MODIFY_INFO_PAGE,  //编辑个人资料
    SUBSCRIPTION_PAGE,  //我的订阅号
    ATTENTION_PAGE,  //我的关注
    COLLECTION_PAGE,  //我的收藏
    DAILY_TASK_PAGE,  //每日任务
    HISTORY_PAGE,  //历史浏览页
    INVITE_PAGE,  //邀请给朋友页面
    PROGRAM_LIBRARY_PAGE //节目库
}
