/*
 * Holds the collect, comment, focus and point counts for the user's page, all kept as strings.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * The counts shown on the user's page.
 */
public class UserDashboardVo implements Serializable {
    /**
     * Counts are Strings, so any arithmetic or comparison needs parsing first, and a null field
     * needs a check.
     */
    private String collectCount;
    private String commentCount;
    private String focusCount;
    private String pointCount;

    public String getCollectCount() {
        return collectCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getFocusCount() {
        return focusCount;
    }

    public String getPointCount() {
        return pointCount;
    }

}
