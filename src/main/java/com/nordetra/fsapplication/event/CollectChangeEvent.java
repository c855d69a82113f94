/*
 * Carries a single int type code. The constructor stores it unchecked, so values outside the TYPE_
 * constants 1 to 5 pass through as given.
 */
package com.nordetra.fsapplication.event;

/**
 * 取消收藏回调
 */
public class CollectChangeEvent {

    public static final int TYPE_SHORT_VIDEO = 1; // 短视频
    public static final int TYPE_PHOTO = 2; // 图集
    public static final int TYPE_TV_LIVE = 3; // 电视直播
    public static final int TYPE_NEWS = 4; // 新闻列表
    public static final int TYPE_TV_LIVE_VIDEO = 5; // 电视直播点播

    public int type;

    public CollectChangeEvent(int type) {
        this.type = type;
    }

}
