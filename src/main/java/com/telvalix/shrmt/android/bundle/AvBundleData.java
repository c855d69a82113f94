/*
 * Carries the three string arguments an audio-video screen reads. Each field stays null until its
 * setter is called.
 */
package com.telvalix.shrmt.android.bundle;


/**
 * What an audio-video screen is opened with: the channel's id, title and type.
 */
public class AvBundleData extends com.telvalix.common.android.base.BaseBundleData {
    private String id;
    private String title;
    /**
     * Kept as free text; its value is not checked here.
     */
    private String channelType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

}
