/*
 * A channel as an int id with a name; unlike the channel items inside the responses, it has
 * setters, so it can be built in code.
 */
package com.nordetra.fsapplication.bean;

public class VideoChannelBean {
    private int channelId;
    private String channelName;

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
