/*
 * Holds one article's id, thumbnail, title and link as received; only the title has a setter, so
 * only it can be changed later.
 */
package com.nordetra.fsapplication.bean;

public class ArticleBean {
    private String contentId;
    private String smallImage;
    private String title;
    private String url;

    public String getContentId() {
        return contentId;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }
}
