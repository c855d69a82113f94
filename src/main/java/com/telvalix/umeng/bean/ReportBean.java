package com.telvalix.umeng.bean;

/**
 * A reason to report content, read from the report asset; type "0" asks the user to write it.
 */
public class ReportBean {
    private String type;
    private String title;
    private String content;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
