/*
 * Read-only holder of one topic group with its images and counters, filled by deserialization; the
 * three int counters read 0 when the server leaves them out, so an absent count and a real zero
 * look the same.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * A topic group with its counts.
 */
public class HotSpotGroupDetailVo implements Serializable {
    private String hotspotId;
    private String hotspotName;
    private String description;
    private String headImg;
    private String backgroundImg;
    private int readCount;
    private int discussCount;
    private int topLevel;

    public String getHotspotId() {
        return hotspotId;
    }

    public String getHotspotName() {
        return hotspotName;
    }

    public String getDescription() {
        return description;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public int getTopLevel() {
        return topLevel;
    }

}
