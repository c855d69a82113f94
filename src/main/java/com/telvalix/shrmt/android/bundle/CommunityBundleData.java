/*
 * Carries a hotspot id and a video URL as a BaseBundleData subclass, so BundleCreate can put both
 * into a Bundle as one Serializable entry; each field stays null until its setter is called.
 */
package com.telvalix.shrmt.android.bundle;

import com.telvalix.common.android.base.BaseBundleData;

/**
 * 社区相关Bundle传递的数据类
 */
public class CommunityBundleData extends BaseBundleData {

    /**
     * hotspotId 热点Id
     * videoUrl 视频地址
     */
    private String hotspotId;
    private String videoUrl;

    public String getHotspotId() {
        return hotspotId;
    }

    public void setHotspotId(String hotspotId) {
        this.hotspotId = hotspotId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
