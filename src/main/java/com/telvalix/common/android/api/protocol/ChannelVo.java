/*
 * Read-only holder for a channel record; no setters exist, so values come from deserialization and
 * any getter returns null when the server omitted that field.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * A channel.
 */
public class ChannelVo implements Serializable {
    private String id;
    private String name;
    private String subName;
    private String type;
    private String titleImageUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public String getType() {
        return type;
    }

    public String getTitleImageUrl() {
        return titleImageUrl;
    }

}
