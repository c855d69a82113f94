/*
 * Serializable holder of what a share or report acts on: the content id, two share links and a
 * video link, the title, description and free text, and the report type. The no-argument
 * constructor plus the setters builds an instance field by field. The six-argument constructor
 * fills every field except shareVideoUrl and content.
 */
package com.telvalix.shrmt.android.ui.share;

import java.io.Serializable;

/**
 * What is shared or reported: the content's id, the links to share, its title and text, and the
 * report type the server files a report under.
 */
public class ShareData implements Serializable {
    private String id;
    private String shareUrl;
    /**
     * This field has a getter but no setter, so only the six-argument constructor sets it.
     */
    private String url;
    private String shareVideoUrl;
    private String title;
    private String description;
    /**
     * Only setContent sets this field; neither constructor fills it.
     */
    private String content;
    private String reportType;

    public ShareData() {
    }

    /**
     * shareUrl comes before url, and both are Strings, so swapping them at a call site compiles
     * without error.
     */
    public ShareData(String id, String shareUrl, String url, String title, String description, String reportType) {
        this.id = id;
        this.shareUrl = shareUrl;
        this.url = url;
        this.title = title;
        this.description = description;
        this.reportType = reportType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getShareVideoUrl() {
        return shareVideoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }
}
