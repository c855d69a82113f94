/*
 * Describes a subscribed channel through text fields and a list of records. RecordsBean extends
 * this class, so each record has the same fields, including its own records list.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A subscribed channel with its latest contents.
 */
public class SubscribeContentVo implements Serializable {
    private String channelId;
    private String channelName;
    private String channelType;
    private String type;
    private String description;
    private String titleImage;
    private String url;
    /**
     * Kept as a String, not a Date, so callers parse or show it as received.
     */
    private String focusDate;
    /**
     * Each element is a RecordsBean and thus a SubscribeContentVo, so records can nest as deep as
     * the data goes; may be null.
     */
    private List<RecordsBean> records;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public String getUrl() {
        return url;
    }

    public String getFocusDate() {
        return focusDate;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /** One subscribed channel. */
    public static class RecordsBean extends SubscribeContentVo implements Serializable {

    }
}
