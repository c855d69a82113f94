/*
 * Mutable holder of one community topic: unlike the read-only records beside it, every field has a
 * setter, so a caller can build or change one in code as well as receive it by deserialization.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * A topic of the community.
 */
public class HotspotVo implements Serializable {
    private String hotspotId;
    private String hotspotName;
    private String labelName;
    /**
     * labelColor is stored unchecked, so whatever text is set or received is passed on as is.
     */
    private String labelColor;
    private String description;
    private String headImg;
    private String backgroundImg;
    /**
     * The three counters are ints, so an absent value reads as 0; the setters accept any int,
     * negatives included, with no range check.
     */
    private int readCount;
    private int discussCount;
    private int topLevel;

    public String getHotspotId() {
        return hotspotId;
    }

    /**
     * Setters assign directly with no validation or notification, so a change is seen only by code
     * holding this same instance.
     */
    public void setHotspotId(String hotspotId) {
        this.hotspotId = hotspotId;
    }

    public String getHotspotName() {
        return hotspotName;
    }

    public void setHotspotName(String hotspotName) {
        this.hotspotName = hotspotName;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    public int getTopLevel() {
        return topLevel;
    }

    public void setTopLevel(int topLevel) {
        this.topLevel = topLevel;
    }

}
