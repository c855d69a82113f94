/*
 * Adds click-type tags, a channel id and live-type tests to the live content vo.
 */
package com.telvalix.shrmt.android.net.entity;

import com.telvalix.common.android.api.protocol.LiveContentVo;

public class LiveContentEntity extends LiveContentVo {

    public static final String CLICK_TYPE_MOBILE_LIVE = "CLICK_TYPE_MOBILE_LIVE";

    public static final String CLICK_TYPE_NETWORK_ANCHOR_REVIEW = "CLICK_TYPE_NETWORK_ANCHOR_REVIEW";

    public static final String CLICK_TYPE_NETWORK_ANCHOR_DETAILS = "CLICK_TYPE_NETWORK_ANCHOR_DETAILS";



    public static final String CLICK_TYPE_MOBILE_LIVE_DETAILS = "CLICK_TYPE_MOBILE_LIVE_DETAILS";

    /**
     * Both of these constants hold the same string as CLICK_TYPE_MOBILE_LIVE, so comparing by
     * value cannot tell the three apart.
     */
    public static final String CLICK_TYPE_MING_XING_LIVE = "CLICK_TYPE_MOBILE_LIVE";
    public static final String CLICK_TYPE_WANG_HONG_LIVE = "CLICK_TYPE_MOBILE_LIVE";

    /**
     * Video直播
     */
    public static final int LIVE_VIDEO = 1;
    /**
     * H5直播
     */
    public static final int LIVE_H5 = 2;
    /**
     * Holds one of the CLICK_TYPE values set by callers; it is null until set.
     */
    private String clickType;
    private String channelId;

    /**
     * 是否是Video直播
     *
     * @return true 是Video直播
     */
    public boolean isLiveVideo() {
        // Compares the parent's type with 1. A type of 2 makes isLiveH5 true instead, and any
        // other value makes both tests false.
        return this.getType() == LIVE_VIDEO;
    }

    /**
     * 是否是H5直播
     *
     * @return true 是H5直播
     */
    public boolean isLiveH5() {
        return this.getType() == LIVE_H5;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
