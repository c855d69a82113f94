/*
 * Holds one channel or programme entry: the channel's id and name, start and end times, and a
 * video URL with its image URL.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * A TV channel or one programme of its guide.
 */
public class ProgramContentVo implements Serializable {
    private String channelId;
    private String channelName;
    /**
     * Start and end times are plain strings, so comparing or sorting them needs parsing by the
     * caller.
     */
    private String startTime;
    private String endTime;
    private String videoUrl;
    private String videoImgUrl;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

}
