/*
 * Read-only record of a topic post; hotspotId ties it to a topic, and releaseDate stays a raw
 * string, so any parsing of the date is left to whoever reads it.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;
import java.util.Date;

/**
 * A post of a community topic.
 */
public class CommunityContentVo implements Serializable {
    private String hotspotId;
    private String title;
    private String content;
    private String releaseDate;

    public String getHotspotId() {
        return hotspotId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

}
