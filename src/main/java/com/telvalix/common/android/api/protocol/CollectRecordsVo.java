/*
 * Read-only record of one collected item, filled by deserialization; collectDate stays a plain
 * string, so any date parsing or formatting falls to the caller.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;
import java.util.Date;

/**
 * A collected content.
 */
public class CollectRecordsVo implements Serializable {
    private String contentId;
    private String title;
    private String href;
    private String collectDate;

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }

    public String getCollectDate() {
        return collectDate;
    }

}
