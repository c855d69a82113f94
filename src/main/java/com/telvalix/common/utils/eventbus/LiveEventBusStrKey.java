/*
 * Holds the string keys that name event-bus channels; a post reaches only observers registered
 * under an equal string, so senders and receivers should share these constants.
 */
package com.telvalix.common.utils.eventbus;

/**
 * 分发key
 */
public interface LiveEventBusStrKey {

    String UPDATE_USER_SUCCESS = "UPDATE_USER_SUCCESS";//个人信息刷新
    String ACTIVITY_KEY = "ACTIVITY_KEY";//activity
    String FRAGMENT_KEY = "FRAGMENT_KEY";//fragment
    String BANNER_VIEW_KEY = "BANNER_VIEW_KEY";
    String LOGIN_OUT = "LOGIN_OUT";//登出
    String LOGIN_SUCCESS = "LOGIN_SUCCESS";//登录
    String PLAY_VIDEO_KEY = "PLAY_VIDEO_KEY";//播放
    String PAUSE_VIDEO_KEY = "PAUSE_VIDEO_KEY";//暂停
    String UPDATE_MINE_UI = "UPDATE_MINE_UI";//刷新我的界面
    /**
     * The stored value is "RECYCLERVIEW_UPDATE", not the constant's name, so code must use this
     * constant rather than typing the name as a string.
     */
    String ADAPTER_UPDATE = "RECYCLERVIEW_UPDATE";//刷新adapter
    String MINE_UPDATE_DATA = "MINE_UPDATE_DATA";
    String HOME_UI_SWITCH = "HOME_UI_SWITCH";
    String MAIN_UI_SWITCH = "MAIN_UI_SWITCH";//MAIN 界面切换
    String LIVE_UI_SWITCH = "LIVE_UI_SWITCH";//切换界面
    String CHANGE_LIVE = "CHANGE_LIVE";//切换直播间
    String LOADING_REFRESH ="LOADING_REFRESH";
    String LOADING_FINISH ="LOADING_FINISH";
    String MAIN_ADD_INTEGRAL ="MAIN_ADD_INTEGRAL";//首页添加积分
    String SUBSCRIPTION_UI_UPDATE ="SUBSCRIPTION_UI_UPDATE";//界面刷新
    String UPDATE_READ_COUNT ="UPDATE_READ_COUNT";//更新已读的数量
    String NOTICE_BANNAER ="NOTICE_BANNAER";//消息通知的数据
}
